/*
 * Shows a banner ad view with auto-refresh on once an ad loads, and removes it from the layout
 * with auto-refresh off when a load fails.
 */
package app.billing.ui

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.ads.MaxAdView

class BannerRefreshListener(val adView: MaxAdView) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd?) {
        adView.visibility = View.VISIBLE
        adView.startAutoRefresh();
    }

    override fun onAdDisplayed(ad: MaxAd?) {}
    override fun onAdHidden(ad: MaxAd?) {}
    override fun onAdClicked(ad: MaxAd?) {}
    override fun onAdLoadFailed(adUnitId: String?, error: Int) {
        // GONE rather than INVISIBLE, so the failed banner gives up its layout space.
        adView.visibility = View.GONE
        adView.stopAutoRefresh()
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: Int) {}
    override fun onAdExpanded(ad: MaxAd?) {}
    override fun onAdCollapsed(ad: MaxAd?) {}
}
