/*
 * Holds the views shared by the buy-stars screen binding (the toolbar, the banner include and the
 * star list), plus a viewModel of type StarsViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BuyStarsBaseBinding extends ViewDataBinding {
  public final View appToolbar;

  public final AdBaseBinding layoutBanner;

  public final RecyclerView buyStarsList;

  /**
   * Unlike the view fields, viewModel is neither final nor assigned in this class.
   */
  public app.stars.StarsViewModel viewModel;

  public BuyStarsBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View appToolbar, AdBaseBinding layoutBanner, RecyclerView buyStarsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.layoutBanner = layoutBanner;
    // If the ad include is present, its binding gets this binding stored in its mContainingBinding field.
    if (layoutBanner!= null) {
      layoutBanner.mContainingBinding = this;
    }
    this.buyStarsList = buyStarsList;
  }
}
