/*
 * Binds the home fragment layout, mapping only its root ConstraintLayout. No fields are observed,
 * so the only flag set after construction is 0x4 from invalidateAll, cleared by executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class FragmentHomeBinding extends HomeBaseBinding {

  public final ConstraintLayout rootLayout;

  public FragmentHomeBinding(DataBindingComponent bindingComponent,
      View root) {
    // With a local field count of 0, onFieldChange has no case and returns false.
    super(bindingComponent, root, 0 );
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's layout tag is cleared after mapping, and the binding is then stored on root under
    // the library's dataBinding id.
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
