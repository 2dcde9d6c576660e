package app.ui.binding;

import android.view.View;

import com.tikfans.app.R;

/**
 * Binds a BuyModel onto a star-pack row: the price from the SKU details, the star count, and a
 * discount label that is hidden unless the rate is above 0.
 */
public class BuyNowBindingImpl extends ItemBuyStarsBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 4 must match the bindings[4] cast below. The size 5 passed to mapBindings covers
        // indexes 0 to 4.
        sViewsWithIds.put(R.id.ivBuyNow, 4);
    }

    public BuyNowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private BuyNowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must line up with the parameter order of the superclass constructor. Two
        // text views swapped would still compile but show values in the wrong views.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.container.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvPrice.setTag(null);
        this.tvStars.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last, so the first pass sees every view already assigned. It replaces the
        // all-ones initial flags with 0x2.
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
            // Built even without a discount: rate 15 gives "15% off", rate 0 gives "0% off".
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
