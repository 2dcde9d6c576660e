/*
 * Binds the third onboarding layout, which has two images and no expressions. The public
 * constructor maps the root and both images by id in one pass. The private constructor passes the
 * images to the base class, tags the root with this binding and calls invalidateAll. That call
 * sets mDirtyFlags to 1 and schedules a rebind, in which executeBindings only resets the flag to
 * 0. hasPendingBindings checks the flag under the same lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tikfans.app.R;

public class FragmentOnboarding3BindingImpl
        extends FragmentOnboarding3Binding
{
    /**
     * Slots 1 and 2 become imageFirst and imageSecond, and slot 0 is the root, hence the count 3
     * below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivBG, 1);
        sViewsWithIds.put(R.id.ivOnBoard, 2);
    }

    public final ConstraintLayout rootLayout;

    public FragmentOnboarding3BindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // With no included layouts, the three slots hold only the root and the two ids put into
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private FragmentOnboarding3BindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero local fields are passed because nothing is observed. ivBG from slot 1 becomes
        // imageFirst and ivOnBoard from slot 2 becomes imageSecond.
        super(bindingComponent, root, 0,
            (AppCompatImageView) bindings[1],
            (AppCompatImageView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The tag on the root lets the data binding library find this binding again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
            mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which resets the flag to 0L so
        // hasPendingBindings turns false.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * This field is declared last, yet Java runs its initializer after the super call and before
     * the rest of the constructor. The invalidateAll() call there therefore turns -1 into 1.
     */
    public long mDirtyFlags = -1L;
}
