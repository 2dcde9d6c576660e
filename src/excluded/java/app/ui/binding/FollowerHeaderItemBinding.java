package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tikfans.app.R;

/**
 * Holds the card, container and title views of the follower header row. There are no bound
 * variables, so the caller sets the title text itself.
 */
public abstract class FollowerHeaderItemBinding extends ViewDataBinding {
    public final MaterialCardView cardView;

    public final LinearLayout containerLayout;

    public final AppCompatTextView titleView;

    public FollowerHeaderItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MaterialCardView cardView, LinearLayout containerLayout,
        AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
    }

    public static FollowerHeaderItemBinding inflate(LayoutInflater inflater) {
        // Inflates the header with no parent and without attaching it, so the caller adds the view
        // to its container.
        return (FollowerHeaderItemBinding)inflateInternal(inflater, R.layout.item_follwers_header, null, false, g.l.f_2.b);
    }
}
