/*
 * Binds the chat dialogs screen layout. mapBindings splits the root tree once into seven slots,
 * which the private constructor passes to ChatDialogsBaseBinding in that class's parameter order.
 * The base class stores them and links the banner include back to this binding;
 * hasPendingBindings, setLifecycleOwner and executeBindings then also reach that include.
 * mDirtyFlags holds pending work: invalidateAll sets 0x2, a change on observed field 0 sets 0x1,
 * and executeBindings clears both.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tikfans.app.R;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class ActivityChatDialogsBinding extends ChatDialogsBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots are root 0, app_toolbar 1, include 2, banner include 3, progress 4, rvChatDialogs 5
    // and tvNoData 6; only slot 3 is a nested binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
            new String[] {"layout_banner_ads"},
            new int[] {3},
            new int[] {R.layout.layout_banner_ads});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_toolbar, 1);
    sViewsWithIds.put(R.id.include, 2);
    sViewsWithIds.put(R.id.progress, 4);
    sViewsWithIds.put(R.id.rvChatDialogs, 5);
    sViewsWithIds.put(R.id.tvNoData, 6);
  }

  public ActivityChatDialogsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  // the views are mapped once and handed in before the super constructor runs
  private ActivityChatDialogsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows ChatDialogsBaseBinding's parameters, so the root ConstraintLayout
    // from slot 0 goes fifth, after the banner include; 1 is the local field count.
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (View) bindings[2]
        , (AdBaseBinding) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (ProgressBar) bindings[4]
        , (RecyclerView) bindings[5]
        , (AppCompatTextView) bindings[6]
        );
    // rootLayout comes from the base class, which the super call has already filled from slot 0.
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // Invalidation cascades to the banner include. layoutBanner must be non-null, because the
    // constructor reaches this line.
    this.layoutBanner.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The include is asked only after this binding's own flags, outside this binding's lock.
    if (layoutBanner.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutBanner.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onAdsChanged(fieldId);
    }
    return false;
  }
  public final boolean onAdsChanged(int fieldId) {
    // Only fieldId 0 counts as a change; other ids return false and leave the flags alone.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The include's bindings run after this binding's own flags are cleared.
    executeBindingsOn(this.layoutBanner);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
