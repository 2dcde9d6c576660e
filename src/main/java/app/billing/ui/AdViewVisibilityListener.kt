/*
 * Ties a banner's visibility and auto-refresh to its load result. A successful load shows the view
 * and starts refreshing. A failed load hides it and stops refreshing. All other ad events are
 * ignored.
 */
package app.billing.ui

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.ads.MaxAdView

internal class AdViewVisibilityListener(private val adView: MaxAdView) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        adView.visibility = View.VISIBLE
        adView.startAutoRefresh()
    }

    override fun onAdLoadFailed(adUnitId: String, errorCode: Int) {
        // GONE rather than INVISIBLE, so a failed banner also gives up its layout space.
        adView.visibility = View.GONE
        adView.stopAutoRefresh()
    }

    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdDisplayFailed(ad: MaxAd, errorCode: Int) {}
    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdCollapsed(ad: MaxAd) {}
}
