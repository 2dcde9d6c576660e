/*
 * Binds the banner ad layout. mapBindings finds two slots, the root LinearLayout and the
 * max_ad_view ad view, and the ad view goes up to AdBaseBinding. No fields are observed, so after
 * construction mDirtyFlags holds only the 0x1 from invalidateAll until executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.applovin.mediation.ads.MaxAdView;
import com.tikfans.app.R;

import androidx.databinding.DataBindingComponent;

public class BannerAdsBinding extends AdBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.max_ad_view, 1);
  }
  public final LinearLayout rootLayout;

  public BannerAdsBinding(DataBindingComponent bindingComponent, View root) {
    // No includes are passed, so this layout nests no other binding; 2 is the slot count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  // the views are mapped once and handed in before the super constructor runs
  private BannerAdsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With a local field count of 0, onFieldChange has no case and always returns false.
    super(bindingComponent, root, 0 , (MaxAdView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
