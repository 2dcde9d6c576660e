package app.billing.ui

import android.os.Handler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.quavolia.activity.SettingActivity
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class RewardedAdCallback(val activity: SettingActivity) : MaxRewardedAdListener {
    /**
     * A successful load resets the retry counter, so the next failure starts again at a 2 second
     * delay.
     */
    override fun onAdLoaded(ad: MaxAd?) {
        activity.retryAttempt = 0.0;
    }

    override fun onAdDisplayed(ad: MaxAd?) {}
    override fun onAdHidden(ad: MaxAd?) {
        activity.rewardedAd.loadAd()
    }

    override fun onAdClicked(ad: MaxAd?) {}
    /**
     * The delay is 2^min(6, retryAttempt) seconds: 2 s after the first failure, 4 s after the second, 64
     * s from the sixth on.
     */
    override fun onAdLoadFailed(adUnitId: String?, error: Int) {
        // Retry with exponentially higher delays, up to 64 seconds
        activity.retryAttempt++

        val retryDelay =
            TimeUnit.SECONDS.toMillis(
                2.0.pow(
                    min(
                        6.0,
                        activity.retryAttempt
                    )
                ).toLong()
            )
        // Handler() binds to the current thread's Looper, so this callback needs a thread that has
        // one.
        Handler().postDelayed({ activity.rewardedAd.loadAd() }, retryDelay)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: Int) {
        // Rewarded ad failed to display; load the next ad
        activity.rewardedAd.loadAd()
    }

    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
        // Rewarded ad was displayed and user should receive the reward

        Handler().postDelayed({

            // After 300 ms the reward is granted only when mRewardVideo is positive; it must be
            // non-null. loadUserStars runs in either case.
            if (activity.profileViewModel.mRewardVideo.value!!.toInt() > 0) {
                activity.rewardUser(activity.profileViewModel.mRewardVideo.value!!.toInt())
                activity.isRewarded = true
            }

            activity.profileViewModel.loadUserStars()

        }, 300)
    }

    override fun onRewardedVideoStarted(ad: MaxAd?) {}
    override fun onRewardedVideoCompleted(ad: MaxAd?) {}
}
