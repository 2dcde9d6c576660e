/*
 * Binds the second onboarding layout, which has two images and no expressions. The public
 * constructor maps the root and both images by id in one pass. The private constructor hands the
 * images to the base class, tags the root with this binding and calls invalidateAll to schedule a
 * rebind. executeBindings then only resets mDirtyFlags to 0, which is the value hasPendingBindings
 * checks under the same lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tikfans.app.R;

public class FragmentOnboarding2BindingImpl extends FragmentOnboarding2Binding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 2 feed imageFirst and imageSecond, and slot 0 is the root, so the count
        // passed below is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBG, 1);
        sViewsWithIds.put(R.id.ivOnBoard, 2);
    }

    public final ConstraintLayout rootLayout;

    /**
     * -1 keeps hasPendingBindings() true until the constructor's invalidateAll() sets it to 1. executeBindings() then clears it to 0.
     */
    public long mDirtyFlags = -1;

    public FragmentOnboarding2BindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // With no included layouts, the three slots are filled only by the root and the two ids in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private FragmentOnboarding2BindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // ivBG in slot 1 becomes imageFirst and ivOnBoard in slot 2 becomes imageSecond; if the
        // layout holds another view type there, the cast throws.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The tag on the root lets the data binding library find this binding again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings, which resets the flag to 0 so
        // hasPendingBindings turns false.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No field is observed (zero local fields), so this reports that nothing changed and
        // requests no rebind.
        return false;
    }


}
