/*
 * Data binding for the follower header row. It locates the root card, container and title, holds a
 * FansModel and schedules binds through its dirty flags. Nothing is bound, so executeBindings only
 * clears the flags and a bind never changes a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.quavolia.model.FansModel;
import com.tikfans.app.R;

public class FollowerHeaderBinding extends ItemFollwersHeaderBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The container and the title are looked up by id; the root card is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_parent, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    public FollowerHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FollowerHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Only the card carried a binding tag, so only its tag is cleared.
        this.cardView.setTag(null);
        // Marks the root so a later lookup returns this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 2 drops the all-ones start value; any non-zero value means a bind is
                // pending.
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
        // No observables are watched, so field changes never mark anything dirty.
        return false;
    }

    // No view shows the fans, so setting them schedules no rebind.
    @Override
    public void setFans(FansModel Fans) {
        this.mFans = Fans;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the whole bind, and hasPendingBindings stays false until invalidateAll
            // runs again.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
