/*
 * Data binding implementation for one star package row. It maps six views, holds a BuyModel and
 * writes its stars, price and discount into three labels. setModel and invalidateAll set dirty
 * bits under the instance lock and request a rebind. executeBindings takes and clears the bits
 * under that lock, then reads the model once and sets the texts and the discount label's
 * visibility. Bits 1 and 2 decide whether any label is written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.card.MaterialCardView;
import com.tikfans.app.R;
import com.quavolia.model.BuyModel;

/**
 * Renders a BuyModel into a star package row. Bit 1 marks a new model and bit 2 a full rebind.
 */
public class BuyStarsHeaderBindingImpl extends ItemBuyStarsHeaderBinding {

    /**
     * Maps the two ids found without a binding tag to slots 4 and 5; filled in the static block.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set so a bind is pending from construction; invalidateAll in the
     * constructor then replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public BuyStarsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots: 0 to 3 are found by binding tag, 4 and 5 by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private BuyStarsHeaderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts throw if the views mapped to these slots are of other types.
        super(bindingComponent, view, 0, (MaterialCardView) bindings[0], (AppCompatImageView) bindings[5], (LinearLayout) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        this.cardRoot.setTag(null);
        this.discountLabel.setTag(null);
        this.priceLabel.setTag(null);
        this.starsLabel.setTag(null);
        // Lets a later lookup of this root view return this binding instance.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first full bind, which runs even before any model has been set.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed in one locked step, so a setModel that arrives during this
        // bind sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BuyModel model = this.buyModel;
        // 0 is View.VISIBLE, kept unless the rate turns out not positive.
        int discountVisibility = 0;
        String discountStr = null;
        // Non-zero when either a new model was set or everything was invalidated.
        long modelChanged = dirtyFlags & 3L;
        String modelStars;
        String modelSkuDetailsValue;

        if (modelChanged != 0L) {
            SkuDetails modelSkuDetails;
            int modelDiscountRateValue;
            if (model != null) {
                modelSkuDetails = model.getSkuDetails();
                modelStars = model.getStars();
                modelDiscountRateValue = model.getDiscountRate();
            } else {
                modelSkuDetails = null;
                modelStars = null;
                // A null model counts as no discount, so the label is hidden and all texts are
                // cleared.
                modelDiscountRateValue = 0;
            }
            // The price text is whatever getPrice() returns, or null when the model has no SkuDetails.
            modelSkuDetailsValue = modelSkuDetails != null ? modelSkuDetails.getPrice() : null;
            // Example: a rate of 15 gives "15% off".
            discountStr = modelDiscountRateValue + "% off";
            boolean hasDiscount = modelDiscountRateValue > 0;
            if (modelChanged != 0L) {
                // Records the discount case as bit 8, otherwise bit 4, in the local copy only; the
                // label writes below test just bits 1 and 2.
                dirtyFlags |= hasDiscount ? 8L : 4L;
            }
            // The discount label is hidden when there is no discount
            if (!hasDiscount) {
                // A rate of 0 or below hides the label, though its text is still
                // set.
                discountVisibility = View.GONE;
            }
        } else {
            // With neither bit set, the writes below are skipped, so these values are never shown.
            modelSkuDetailsValue = null;
            modelStars = null;
        }

        // Example: after setModel on a bound row the flags are 1, 1 & 3 is non-zero, and all four
        // label writes run.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.discountLabel, discountStr);
            this.discountLabel.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.priceLabel, modelSkuDetailsValue);
            TextViewBindingAdapter.setText(this.starsLabel, modelStars);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; the rebind renders everything anyway.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable BuyModel model) {
        // The model is written before the bit is set, so the pending rebind reads it.
        this.buyModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Announces the model property change to observers of this binding before rebinding.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_parent, 4);
        sViewsWithIds.put(R.id.ivBuyNow, 5);
    }

}
