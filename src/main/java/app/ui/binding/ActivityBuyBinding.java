/*
 * Binds the buy screen layout. mapBindings splits the root tree once into four slots (the root
 * ConstraintLayout, app_toolbar, the banner ad include and rvBuyStars), which the private
 * constructor passes on to BuyStarsBaseBinding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also reach the banner include, so the two stay in
 * step. mDirtyFlags holds this binding's pending work: invalidateAll sets 0x4, a change on
 * observed field 0 sets 0x1, and executeBindings clears all of it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tikfans.app.R;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class ActivityBuyBinding extends BuyStarsBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0, the root, holds one include, layout_banner_ads, placed at slot 2; 4 is the total
    // slot count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
            new String[] {"layout_banner_ads"},
            new int[] {2},
            new int[] {R.layout.layout_banner_ads});
    sViewsWithIds = new SparseIntArray();
    // These are the indices the private constructor casts: app_toolbar at 1 and rvBuyStars at 3.
    sViewsWithIds.put(R.id.app_toolbar, 1);
    sViewsWithIds.put(R.id.rvBuyStars, 3);
  }
  public final ConstraintLayout rootLayout;

  public ActivityBuyBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  // the views are mapped once and handed in before the super constructor runs
  private ActivityBuyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, matching the single case 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (AdBaseBinding) bindings[2]
        , (RecyclerView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag after mapping, then stores the binding itself on root under the
    // library's dataBinding id.
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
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
  /**
   * Only fieldId 0 counts as a change and sets bit 0x1 under the lock; other ids return false and
   * mark nothing.
   */
  public final boolean onAdsChanged(int fieldId) {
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
