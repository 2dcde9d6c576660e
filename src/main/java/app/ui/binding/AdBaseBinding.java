/*
 * Base for ad layout bindings: keeps the ad view that a subclass such as BannerAdsBinding passes
 * to its constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.applovin.mediation.ads.MaxAdView;

public abstract class AdBaseBinding extends ViewDataBinding {
  public final MaxAdView maxAdView;

  public AdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          MaxAdView adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maxAdView = adView;
  }
}
