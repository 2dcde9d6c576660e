/*
 * Row binding for a follower package. A subclass maps item_follwers, passes the icon, the
 * container and the two labels to the constructor, and implements setFan to store the FansModel
 * that getFan returns from mFan. inflate returns a new row that is not attached to a parent, cast
 * to this class and built with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tikfans.app.R;
import com.quavolia.model.FansModel;

/**
 * Holds the views of one follower row and the bound fan model. The model never sets buyNowIcon; it
 * is only found by id.
 */
public abstract class ItemFollwersBinding extends ViewDataBinding {
    /**
     * Null until setFan stores a model; getFan returns this field as it is.
     */
    public FansModel mFan;

    public final AppCompatImageView buyNowIcon;

    public final LinearLayout containerLayout;

    public final AppCompatTextView starsView;

    public final AppCompatTextView followersView;

    /**
     * The two text views arrive as stars and then followers, so a subclass that swaps its
     * arguments would swap the fields.
     */
    public ItemFollwersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView buyNowIcon, LinearLayout containerLayout, AppCompatTextView starsView,
        AppCompatTextView followersView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyNowIcon = buyNowIcon;
        this.containerLayout = containerLayout;
        this.starsView = starsView;
        this.followersView = followersView;
    }

    /**
     * getFan reads mFan, so an implementation has to store the model there for the getter to see
     * it.
     */
    public abstract void setFan(FansModel fan);

    public FansModel getFan() {
        return mFan;
    }

    public static ItemFollwersBinding inflate(LayoutInflater inflater) {
        // Inflates the row with no parent and without attaching it, so the caller adds the view to
        // its container.
        return (ItemFollwersBinding)inflateInternal(inflater, R.layout.item_follwers, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
