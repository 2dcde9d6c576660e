/*
 * Shows the banner view and starts its auto-refresh once an ad loads, and hides it and stops
 * refreshing when loading fails; all other ad events are ignored.
 */
package app.billing.ui

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.ads.MaxAdView

internal class AdViewListener(private val adView: MaxAdView) :
    MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        adView.visibility = View.VISIBLE
        adView.startAutoRefresh()
    }

    override fun onAdDisplayFailed(ad: MaxAd, errorCode: Int) {}

    override fun onAdHidden(ad: MaxAd) {}

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdLoadFailed(
        adUnitId: String,
        errorCode: Int
    ) {
        // GONE rather than INVISIBLE, so a banner that failed to load takes no layout space.
        adView.visibility = View.GONE
        adView.stopAutoRefresh()
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdExpanded(ad: MaxAd) {}

    override fun onAdCollapsed(ad: MaxAd) {}
}
