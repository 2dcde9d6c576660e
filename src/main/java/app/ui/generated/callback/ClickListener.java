/*
 * Passes a view click on to a Listener together with the source id fixed at construction, so one
 * Listener can tell several views apart by that number.
 */
package app.ui.generated.callback;

import android.view.View;

/**
 * Click listener of a binding: passes each click on with the number the binding gave this
 * listener.
 */
public final class ClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.handleClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void handleClick(int sourceId, View callbackArg_0);
    }
}
