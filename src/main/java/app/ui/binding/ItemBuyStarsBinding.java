/*
 * Base binding for one star-package row. A subclass finds the star icon, the container and three
 * labels and passes them to the constructor, which fixes each in a final field. The bound BuyModel
 * lives in mBuyModel; setBuyModel is left to the subclass, and getBuyModel returns whatever the
 * field holds. inflate builds a new row that is not attached to a parent, using the default
 * binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tikfans.app.R;
import com.quavolia.model.BuyModel;

public abstract class ItemBuyStarsBinding extends ViewDataBinding {
    public final AppCompatImageView ivStar;
    public final LinearLayout container;
    public final AppCompatTextView tvDiscount;
    public final AppCompatTextView tvPrice;
    public final AppCompatTextView tvStars;
    /**
     * Unlike the views, this field is not final; it stays null until setBuyModel is called.
     */
    public BuyModel mBuyModel;

    /**
     * Arguments arrive as icon, container, discount, price and stars, and each goes into the field
     * of the same role.
     */
    public ItemBuyStarsBinding(Object bindingComponent, View root,
            int localFieldCount,
            AppCompatImageView ivStar,
            LinearLayout container,
            AppCompatTextView tvDiscount,
            AppCompatTextView tvPrice,
            AppCompatTextView tvStars) {
        super(bindingComponent, root, localFieldCount);
        this.ivStar = ivStar;
        this.container = container;
        this.tvDiscount = tvDiscount;
        this.tvPrice = tvPrice;
        this.tvStars = tvStars;
    }

    /**
     * getBuyModel reads mBuyModel, so an implementation has to store the model there for the
     * getter to return it.
     */
    public abstract void setBuyModel(BuyModel buyModel);

    public BuyModel getBuyModel() {
        return mBuyModel;
    }

    /**
     * The result is cast to ItemBuyStarsBinding, so item_buy_stars must produce a binding of this
     * type, or a ClassCastException is thrown.
     */
    public static ItemBuyStarsBinding inflate(LayoutInflater layoutInflater) {
        return (ItemBuyStarsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_buy_stars, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
