// Stand-in for the data binding adapters library (databinding-adapters is not served): remembers a listener on its view.
package androidx.databinding.adapters;

import android.view.View;

public class ListenerUtil {

    /**
     * Stores listener on view under listenerResourceId and gives back the one stored before (or
     * null), so the caller can remove it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T previous = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return previous;
    }
}
