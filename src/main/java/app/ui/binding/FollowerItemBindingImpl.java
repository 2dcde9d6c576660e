/*
 * Shows a fans model in a linear row: setFan stores the model and sets bit 0x1, and
 * executeBindings writes the follower text and the star count prefixed with a dash. Bit 0x2 is set
 * by invalidateAll, so mask 0x3 refreshes both texts on a new model or a full rebind. The buy-now
 * image is found by id and gets no data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.tikfans.app.R;
import com.quavolia.model.FansModel;

public class FollowerItemBindingImpl extends ItemFollwersBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only ivBuyNow is found by id, in slot 3; slot 0 is the root layout and slots 1 and 2 are
        // the tagged text views, four slots in all.
        sViewsWithIds.put(R.id.ivBuyNow, 3);
    }

    public FollowerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FollowerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The root layout and both text views carry binding tags, which are cleared once captured.
        this.containerLayout.setTag(null);
        this.starsView.setTag(null);
        this.followersView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the all-inputs bit so the first pass
                // runs the text block.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFan(FansModel Fan) {
        // The model field is written before the lock; the lock guards only the flag word read by
        // executeBindings.
        this.mFan = Fan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fanFollowers = null;
        int fanNoOfStars = 0;
        java.lang.String starsFanNoOfStars = null;
        com.quavolia.model.FansModel fan = mFan;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves followers null and stars 0, so the row shows an empty
                // follower text and "-0".
                if (fan != null) {
                    // read fan.followers
                    fanFollowers = fan.getFollowers();
                    // read fan.noOfStars
                    fanNoOfStars = fan.getNoOfStars();
                }


                // read ("-") + (fan.noOfStars)
                starsFanNoOfStars = ("-") + (fanNoOfStars);
        }
        // Example: 7 stars shows "-7"; both texts are rewritten together whenever either bit is
        // set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.starsView, starsFanNoOfStars);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followersView, fanFollowers);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fan
        flag 1 (0x2L): null
    flag mapping end*/
}
