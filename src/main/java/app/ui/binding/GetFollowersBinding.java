/*
 * Binds the followers layout: a toolbar, a RecyclerView and an included banner, taken from four
 * slots mapped once from the root view. None of its own views are bound to data, so
 * executeBindings() only clears the flags and runs the banner's bindings. The banner is observed
 * field 0: a change to its field 0 sets bit 1 and asks for a rebind, and invalidation, pending
 * checks and the lifecycle owner are all passed on to it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tikfans.app.R;

public class GetFollowersBinding extends BannerRecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the root, 1 the toolbar, 2 the included banner and 3 the RecyclerView.
        // Only slot 0 contains the include.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"layout_banner_ads"}, new int[]{2}, new int[]{R.layout.layout_banner_ads});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_toolbar, 1);
        sViewsWithIds.put(R.id.rvGetFollowers, 3);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, so the binding reads as pending until the first executeBindings().
     */
    public long mDirtyFlags = -1;

    public GetFollowersBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private GetFollowersBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // layoutBanner is used without a null check in hasPendingBindings(), invalidateAll() and executeBindings(), so slot 2 must hold a
        // binding here.
        super(bindingComponent, root, 1, (View) bindings[1], (AdBaseBinding) bindings[2], (RecyclerView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried for mapBindings.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the banner alone is enough to report this binding as pending.
        if (layoutBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind. Bit 1 is set later by onChangeLayoutBanner(0).
            mDirtyFlags = 4;
        }
        layoutBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutBanner(fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // All bits are cleared without being read, because no view here depends on which bit
            // was set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutBanner);
    }

    public final boolean onChangeLayoutBanner(final int fieldId) {
        // Only field id 0 is handled. Other ids return false, so no rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

}
