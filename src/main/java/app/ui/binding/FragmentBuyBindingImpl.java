/*
 * Binds a layout whose root ConstraintLayout carries no expressions, so a rebind only clears the
 * dirty flag. The public constructor maps the root into a one-slot array. The private constructor
 * stores the root, tags it with this binding and calls invalidateAll, which sets the flag and
 * requests a rebind. executeBindings later resets the flag to zero, and hasPendingBindings reports
 * whether that has happened yet.
 */
package app.ui.binding;

import android.view.View;

public class FragmentBuyBindingImpl extends FragmentBuyBinding  {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, holding the root layout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing is observed, and onFieldChange below
        // accepts no change.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout's own marker tag from the root before the binding tag is stored on it.
        this.mboundView0.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty so that the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 only marks the binding as dirty. executeBindings clears it without binding
                // anything, because the layout has no bound values.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value and the 0x2
            // set by invalidateAll.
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
