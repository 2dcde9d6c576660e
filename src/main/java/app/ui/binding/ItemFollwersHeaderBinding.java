/*
 * Binding for the header of the follower list. A subclass maps item_follwers_header and passes the
 * card, the container and the title view to the constructor, which keeps them in final fields. The
 * FansModel variable is stored through the abstract setFans and returned by getFans from mFans.
 * inflate creates a new header with no parent, using the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tikfans.app.R;
import com.quavolia.model.FansModel;

/**
 * Holds the card, container and title views of the follower header row. Its fans variable is
 * shown by no view; the title text comes from the layout.
 */
public abstract class ItemFollwersHeaderBinding extends ViewDataBinding {
    /**
     * Null until setFans stores a model; getFans returns this field as it is.
     */
    public FansModel mFans;

    public final MaterialCardView cardView;

    public final LinearLayout containerLayout;

    public final AppCompatTextView titleView;

    /**
     * Views are stored in the order card, container and title.
     */
    public ItemFollwersHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MaterialCardView cardView, LinearLayout containerLayout,
        AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
    }

    /**
     * getFans reads mFans, so an implementation has to store the model there for the getter to
     * return it.
     */
    public abstract void setFans(FansModel fans);

    public FansModel getFans() {
        return mFans;
    }

    public static ItemFollwersHeaderBinding inflate(LayoutInflater inflater) {
        // Inflates the header with no parent and without attaching it, so the caller adds the view
        // to its container.
        return (ItemFollwersHeaderBinding)inflateInternal(inflater, R.layout.item_follwers_header, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
