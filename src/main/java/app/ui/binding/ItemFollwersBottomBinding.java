/*
 * Row binding for the bottom follower layout, whose root is a MaterialCardView. A subclass maps
 * item_follwers_bottom and hands the card, icon, container and the stars and followers labels to
 * the constructor, which fixes them in final fields. The FansModel set through the abstract
 * setFans lives in mFan and comes back from getFans. inflate builds a new row with no parent and
 * casts it to this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tikfans.app.R;
import com.quavolia.model.FansModel;

/**
 * Holds the views of one follower row in the bottom layout, including its root card and the bound
 * fan model. The model never sets buyNowIcon.
 */
public abstract class ItemFollwersBottomBinding extends ViewDataBinding {
    /**
     * Null until setFans stores a model; getFans returns this field.
     */
    public FansModel mFan;

    public final MaterialCardView cardView;

    public final AppCompatImageView buyNowIcon;

    public final LinearLayout containerLayout;

    public final AppCompatTextView starsView;

    public final AppCompatTextView followersView;

    /**
     * The card is the first view argument, ahead of the icon, container, stars label and followers
     * label, and each is stored in the matching field.
     */
    public ItemFollwersBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCardView cardView, AppCompatImageView buyNowIcon, LinearLayout containerLayout,
        AppCompatTextView starsView, AppCompatTextView followersView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.buyNowIcon = buyNowIcon;
        this.containerLayout = containerLayout;
        this.starsView = starsView;
        this.followersView = followersView;
    }

    /**
     * getFans reads mFan, so an implementation of setFans has to store the model in mFan for the
     * getter to return it.
     */
    public abstract void setFans(FansModel fans);

    public FansModel getFans() {
        return mFan;
    }

    public static ItemFollwersBottomBinding inflate(LayoutInflater inflater) {
        // Inflates the row with no parent and without attaching it, so the caller adds the view to
        // its container.
        return (ItemFollwersBottomBinding)inflateInternal(inflater, R.layout.item_follwers_bottom, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
