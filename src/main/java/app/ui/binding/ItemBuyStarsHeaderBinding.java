/*
 * Describes the header row of the star-package list as six views given once by a subclass and a
 * BuyModel that can change. Construction fixes the card, the buy-now icon, the parent layout and
 * the three labels in final fields. The model is written through the abstract setModel and read
 * back by getModel, which returns the current buyModel. The static inflate builds a new header
 * from item_buy_stars_header.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tikfans.app.R;
import com.quavolia.model.BuyModel;

/**
 * Base binding for a star package row. It holds the views and the model; subclasses render the
 * model in executeBindings.
 */
public abstract class ItemBuyStarsHeaderBinding extends ViewDataBinding {

    /**
     * Null until an implementation stores a model. The field is public, so code that writes it
     * directly changes what getModel returns without scheduling any rebind.
     */
    @Nullable
    public BuyModel buyModel;
    @NonNull
    public final MaterialCardView cardRoot;
    @NonNull
    public final AppCompatImageView buyNowIcon;
    @NonNull
    public final LinearLayout parentLayout;
    @NonNull
    public final AppCompatTextView discountLabel;
    @NonNull
    public final AppCompatTextView priceLabel;
    @NonNull
    public final AppCompatTextView starsLabel;

    /**
     * Arguments are stored in the order card, icon, parent, discount, price and stars, so a
     * subclass must pass its mapped views in that order.
     */
    public ItemBuyStarsHeaderBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardRoot, AppCompatImageView buyNowIcon, LinearLayout parentLayout, AppCompatTextView discountLabel, AppCompatTextView priceLabel, AppCompatTextView starsLabel) {
        super(bindingComponent, root, localFieldCount);
        this.cardRoot = cardRoot;
        this.buyNowIcon = buyNowIcon;
        this.parentLayout = parentLayout;
        this.discountLabel = discountLabel;
        this.priceLabel = priceLabel;
        this.starsLabel = starsLabel;
    }

    /**
     * Inflates item_buy_stars_header with no parent, so the root is not attached and gets no
     * parent layout params. The cast holds only if the layout's binding class derives from this
     * one.
     */
    public static ItemBuyStarsHeaderBinding inflate(LayoutInflater inflater) {
        return (ItemBuyStarsHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_buy_stars_header, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setModel(@Nullable BuyModel buyModel);

    /**
     * Returns the field as it is, so the result is null before any model has been stored.
     */
    @Nullable
    public BuyModel getModel() {
        return buyModel;
    }
}
