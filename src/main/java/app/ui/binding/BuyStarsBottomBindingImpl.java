package app.ui.binding;

import android.view.View;

import com.tikfans.app.R;

/**
 * Binds a BuyModel onto the bottom star-pack card with the same rules as BuyNowBindingImpl. Here
 * the root card is the container, and the discount label is tvDiscount.
 */
public class BuyStarsBottomBindingImpl extends ItemBuyStarsBottomBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_parent, 4);
        // Both id-only views sit above the root and the three text views. The size 6 passed to
        // mapBindings covers indexes 0 to 5.
        sViewsWithIds.put(R.id.ivBuyNow, 5);
    }

    public BuyStarsBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private BuyStarsBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not index order. For example, the image is
        // index 5 but the second argument.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // parentLayout and ivBuyNow are not cleared here because they are found by id.
        this.container.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvPrice.setTag(null);
        this.tvStars.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. 0x2 is enough on its own because executeBindings() tests the mask
                // 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Tells whether any binding is still waiting to be applied.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBuyModel(com.quavolia.model.BuyModel BuyModel) {
        this.mBuyModel = BuyModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. With 0x2 from invalidateAll(), these are the only bits executeBindings()
            // checks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // No observable fields are bound, so field changes never trigger a rebind.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Pushes the pending model values into the views.
    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // stays set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavolia.model.BuyModel buyModel = mBuyModel;
        java.lang.String buyModelSkuDetailsPrice = null;
        java.lang.String buyModelStars = null;
        java.lang.String buyModelDiscountTxt = null;
        int buyModelDiscountInt = 0;
        com.android.billingclient.api.SkuDetails buyModelSkuDetails = null;
        int buyModelDiscountTxtVisibility = 0;
        boolean buyModelHasDiscount = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the price and stars null and the rate 0, so the label is
                // hidden.
                if (buyModel != null) {
                    // read buyModel.skuDetails
                    buyModelSkuDetails = buyModel.getSkuDetails();
                    // read buyModel.stars
                    buyModelStars = buyModel.getStars();
                    // read buyModel.discountRate
                    buyModelDiscountInt = buyModel.getDiscountRate();
                }


                if (buyModelSkuDetails != null) {
                    buyModelSkuDetailsPrice = buyModelSkuDetails.getPrice();
                }
            // Built even without a discount: rate 20 gives "20% off", rate 0 gives "0% off".
            buyModelDiscountTxt = java.lang.String.valueOf(buyModelDiscountInt) + "% off";

            buyModelHasDiscount = buyModelDiscountInt > 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(buyModelHasDiscount) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // the discount label is only shown when there is a discount
            if (!buyModelHasDiscount) {
                // GONE, so the hidden label takes no space. Negative rates are hidden too; the
                // visibility stays 0 (VISIBLE) only for rates above 0.
                buyModelDiscountTxtVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiscount, buyModelDiscountTxt);
            this.tvDiscount.setVisibility(buyModelDiscountTxtVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, buyModelSkuDetailsPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStars, buyModelStars);
        }
    }
    /**
     * All bits start set. The constructor's invalidateAll() call overwrites this with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
