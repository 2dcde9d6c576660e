/*
 * Describes the bottom star-package item as six views fixed at construction plus one mutable
 * BuyModel. The subclass that maps the layout passes the card container, the buy-now icon, the
 * parent LinearLayout and the discount, price and stars labels. Each of these is kept in a public
 * final field. The model is written through the abstract setBuyModel and read back unchanged by
 * getBuyModel. inflate creates the layout with no parent and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tikfans.app.R;

/**
 * Base binding for the item_buy_stars_bottom layout. Subclasses supply the views and apply a
 * BuyModel.
 */
public abstract class ItemBuyStarsBottomBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView ivBuyNow;
    public final androidx.appcompat.widget.AppCompatTextView tvDiscount;
    public final androidx.appcompat.widget.AppCompatTextView tvPrice;
    public final androidx.appcompat.widget.AppCompatTextView tvStars;
    public final com.google.android.material.card.MaterialCardView container;
    public final android.widget.LinearLayout parentLayout;

    /**
     * Not final, and null until an implementation stores a model; getBuyModel returns it as it is.
     */
    public com.quavolia.model.BuyModel mBuyModel;

        /**
         * The parameter order (container, image, parent, discount, price, stars) differs from the
         * field order, and subclass casts must follow it.
         */
        public ItemBuyStarsBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView container, androidx.appcompat.widget.AppCompatImageView ivBuyNow, android.widget.LinearLayout llParent, androidx.appcompat.widget.AppCompatTextView discountText, androidx.appcompat.widget.AppCompatTextView priceText, androidx.appcompat.widget.AppCompatTextView starsText) {
            super(_bindingComponent, _root, _localFieldCount);
                this.ivBuyNow = ivBuyNow;
                // The discountText argument is stored in tvDiscount, so that
                // field holds the discount label.
                this.tvDiscount = discountText;
                // priceText and starsText go into tvPrice and tvStars, so each label field matches
                // its argument's role.
                this.tvPrice = priceText;
                this.tvStars = starsText;
                this.container = container;
                this.parentLayout = llParent;
        }
        /**
         * getBuyModel reads mBuyModel, so an implementation has to store the model in that field
         * for the getter to see it.
         */
        public abstract void setBuyModel(com.quavolia.model.BuyModel BuyModel);
        public com.quavolia.model.BuyModel getBuyModel() {
            return mBuyModel;
        }
    /**
     * The cast throws ClassCastException if the binding created for item_buy_stars_bottom does not
     * extend this class.
     */
    public static ItemBuyStarsBottomBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached. The caller adds the root to a hierarchy.
        return (ItemBuyStarsBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_buy_stars_bottom, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
