/*
 * Ties a banner ad view's visibility and auto-refresh to load results. A loaded ad shows the view
 * and keeps it refreshing. A failed load hides the view and stops refreshing. All other ad events
 * are ignored.
 */
package app.chat.handlers

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.ads.MaxAdView

class AdViewListener(private val adView: MaxAdView) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        adView.visibility = View.VISIBLE
        adView.startAutoRefresh()
    }

    override fun onAdLoadFailed(unitId: String, error: Int) {
        adView.visibility = View.GONE
        adView.stopAutoRefresh()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: Int) {}

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdCollapsed(ad: MaxAd) {}

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdExpanded(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {}
}
