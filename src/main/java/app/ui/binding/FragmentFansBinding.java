/*
 * Binds the fans fragment layout, mapping only its root ConstraintLayout. With no observed fields,
 * invalidateAll sets 0x2 and executeBindings clears it, binding nothing else.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class FragmentFansBinding extends FansBaseBinding {

  public final ConstraintLayout rootLayout;

  public FragmentFansBinding(DataBindingComponent bindingComponent,
      View root) {
    // super runs before mapBindings here, which works because no mapped view is passed to the base
    // class.
    super(bindingComponent, root, 0 );
    // One slot and no includes or ids, so only the root view is mapped.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    switch (localFieldId) {
      default: return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
