/*
 * Ties a banner ad view to its load outcome: a loaded ad makes it visible with auto-refresh on,
 * and a failed load hides it with auto-refresh off.
 */
package app.billing.ui

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.ads.MaxAdView

class BannerVisibilityListener(val adView: MaxAdView) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd?) {
        adView.visibility = View.VISIBLE
        adView.startAutoRefresh();
    }

    override fun onAdDisplayed(ad: MaxAd?) {}
    override fun onAdHidden(ad: MaxAd?) {}
    override fun onAdClicked(ad: MaxAd?) {}
    override fun onAdLoadFailed(adUnitId: String?, error: Int) {
        adView.visibility = View.GONE
        // Visibility and refresh are switched together here and in onAdLoaded, so the two never
        // disagree after a load event.
        adView.stopAutoRefresh();
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: Int) {}
    override fun onAdExpanded(ad: MaxAd?) {}
    override fun onAdCollapsed(ad: MaxAd?) {}
}
