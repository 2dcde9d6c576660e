/*
 * Drives the rewarded-video lifecycle for the activity. Failed loads are retried with growing
 * delays, and a successful load resets the failure counter. The ad is reloaded after it is hidden
 * or fails to show, so one is ready for the next view. A granted reward adds stars and shows a
 * congratulation dialog.
 */
package app.billing.ui

import android.os.Handler
import app.common.DialogHelper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.tikfans.app.R
import com.quavolia.activity.ForYouActivity
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

internal class ForYouRewardedAdListener(private val activity: ForYouActivity) : MaxRewardedAdListener {
    override fun onRewardedVideoStarted(ad: MaxAd) {}
    override fun onRewardedVideoCompleted(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdLoaded(ad: MaxAd) { activity.retryAttempt = 0.0 }
    /**
     * These reloads keep an ad ready for the next show and leave retryAttempt unchanged.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: Int) { activity.rewardedAd.loadAd() }
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) { activity.rewardedAd.loadAd() }
    
    override fun onAdLoadFailed(unitId: String, error: Int) {
        // Retry with exponential backoff, capped at 2^6 seconds
        activity.retryAttempt += 1.0
        // retryAttempt counts consecutive failures: the first waits 2^1 = 2 s, the third 8 s, and the
        // sixth and later 64 s.
        val delay = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, activity.retryAttempt)).toLong())
        Handler().postDelayed({ activity.rewardedAd.loadAd() }, delay)
    }
    
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // mRewardVideo is the star amount passed to addStars. A null value throws here, and zero
        // or less grants nothing.
        if (activity.homeViewModel.mRewardVideo.value!! > 0) {
            activity.addStars(activity.homeViewModel.mRewardVideo.value!!)
            val msg = activity.getString(R.string.lbl_congras) + "! " + activity.getString(R.string.msg_earn_video_coin)
            // The dialog opens 300 ms after the reward.
            Handler().postDelayed({ DialogHelper.showOkDialog(activity, msg) {} }, 300)
        }
    }
}
