package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layouts with a toolbar, an included ad layout and a RecyclerView of items.
 */
public abstract class BuyStarsBaseBinding extends ViewDataBinding {
  public final View appToolbar;

  public final AdBaseBinding adsBinding;

  public final RecyclerView buyStarsList;

  public BuyStarsBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View appToolbar, AdBaseBinding adsBinding, RecyclerView buyStarsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.adsBinding = adsBinding;
    // If the ad include is present, its binding gets this binding stored in its k field.
    if (adsBinding!= null) {
      adsBinding.k = this;
    }
    this.buyStarsList = buyStarsList;
  }
}
