/*
 * Runs the profile screen: bottom navigation, a banner and a rewarded ad, a follower count fetched
 * for the stored user id, and star grants. Stars come from three paths: returning from the store
 * after ten seconds, a successful result for request code 1008, and rewardUser. The first two are
 * guarded by saved flags so they pay out once. The companion's logOut clears session keys and
 * returns to the login screen.
 */
package com.quavolia.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.billing.ui.BannerVisibilityListener
import app.billing.ui.FollowerCountUpdater
import app.billing.ui.NoOpAction
import app.billing.ui.RewardedAdCallback
import app.common.DialogHelper
import app.common.PrefsHelper
import app.core.BaseBindingActivity
import app.follow2.FcmTokenClearer
import app.follow2.FollowService
import app.profile.ProfileViewModel
import app.ui.binding.SettingActivityBinding
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.hawk.Hawk
import com.quickblox.chat.QBChatService
import com.parse.ParseObject
import com.parse.ParseQuery
import com.tikfans.app.R
import com.quavolia.activity.chat.ChatDialogsActivity
import com.quavolia.activity.login.LoginActivity

class SettingActivity : BaseBindingActivity<SettingActivityBinding>(), View.OnClickListener {
    override fun getLayoutId() = R.layout.activity_setting
    /**
     * Assigned in onCreate, so any use before then throws.
     */
    lateinit var rewardedAd: MaxRewardedAd
    var retryAttempt = 0.0
    var isRewarded = false
    val profileViewModel by lazy { ViewModelProvider(this)[ProfileViewModel::class.java] }

    override fun setupViews() {
        binding.setActivity(this)
        binding.setViewModel(profileViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        markSelected(findViewById(R.id.llProfile), findViewById(R.id.ivProfile))
        findViewById<LinearLayout>(R.id.llHome).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llBuy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llFollowers).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llChat).setOnClickListener(this)

        binding.layoutBanner.maxAdView.apply {
            setListener(BannerVisibilityListener(this))
            loadAd()
        }

        rewardedAd = MaxRewardedAd.getInstance(getString(R.string.max_rewarded_id), this)
        // The listener is set before loadAd so that load events reach RewardedAdCallback.
        rewardedAd.setListener(RewardedAdCallback(this))
        rewardedAd.loadAd()

        // FollowerCountUpdater receives the fetched profile together with the same id.
        prefs.getString("user_id", "")?.let { uniqueUserId ->
            FollowService().fetchProfile(uniqueUserId, FollowerCountUpdater(this, uniqueUserId))
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("TAG", "SHare ")
        // Once the rating reward is granted, is_rating_apply is saved as true and this block is
        // skipped from then on.
        if (!PrefsHelper.myPref.getBoolean("is_rating_apply", false)) {
            // Elapsed time is cut to whole seconds: 12,500 ms since storeOpenedAt gives 12 and
            // pays 5 stars, while 9,999 ms gives 9 and does not.
            if (storeOpenedAt != null &&
                (System.currentTimeMillis() - storeOpenedAt!!) / 1000 >= 10
            ) {
                PrefsHelper.putValue(PrefsHelper.preferences, "is_rating_apply", true)
                profileViewModel.updateRatingApply()
                addStarsSilently(5)
                profileViewModel.loadUserStars()
            } else {
                // Clearing the timestamp after a short or missing visit means a later return pays
                // only once a new timestamp is set.
                storeOpenedAt = null
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1008 with RESULT_OK counts, and the is_app_share flag limits the
        // 15-star grant to the first such result.
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
            if (!prefs.getBoolean("is_app_share", false)) {
                PrefsHelper.putValue(prefs, "is_app_share", true)
                addStarsSilently(15)
                profileViewModel.loadUserStars()
                DialogHelper.showOkDialog(
                    this@SettingActivity,
                    "${getString(R.string.lbl_congras)}!\n${getString(R.string.msg_earn_share)}"
                ) { }
            }
        }
    }

    /**
     * Grants the stars through addStars and then shows a congratulation dialog whose OK button
     * does nothing more.
     */
    fun rewardUser(stars: Int) {
        addStars(stars)
        DialogHelper.showOkDialog(
            this,
            "${getString(R.string.lbl_congras)}! ${getString(R.string.msg_earn_video_coin)}"
        ) { }
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<LinearLayout>(R.id.llHome) -> {
                if (isRapidClick()) return
                startActivity(Intent(this, ForYouActivity::class.java))
                finish()
            }
            findViewById<LinearLayout>(R.id.llBuy) -> {
                if (isRapidClick()) return
                startActivity(Intent(this, BuyActivity::class.java))
                finish()
            }
            findViewById<LinearLayout>(R.id.llFollowers) -> {
                if (isRapidClick()) return
                startActivity(Intent(this, FollowersActivity::class.java))
                finish()
            }
            findViewById<LinearLayout>(R.id.llChat) -> {
                if (isRapidClick()) return
                // Unlike the Followers screen, the Chat tab here opens the dialog list without
                // checking QuickBlox sign-in.
                startActivity(Intent(this, ChatDialogsActivity::class.java))
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun logOut(activity: SettingActivity) {
            val fcmToken = activity.prefs.getString("fcm_token", null)
            val uid = activity.prefs.getString("user_id", null)
            // The lookup runs only with a stored user id and a non-empty FCM token. It finds the
            // first TTFollowPromotion row whose uniqueId matches and passes it to FcmTokenClearer
            // in the background, and logout does not wait for it.
            if (uid != null && fcmToken != null && fcmToken.isNotEmpty()) {
                val query = ParseQuery<ParseObject>("TTFollowPromotion")
                query.whereEqualTo("uniqueId", uid)
                query
                    .getFirstInBackground(FcmTokenClearer(NoOpAction))
            }
            QBChatService.getInstance().logout()
            FirebaseAnalytics.getInstance(activity).logEvent("log_out", null)
            // The three sign-in flags are set to false and the stored skip, follow, promo and
            // follow-target keys are removed.
            PrefsHelper.putValue(activity.prefs, "is_login_new", false)
            PrefsHelper.putValue(activity.prefs, "is_qb_signup_new", false)
            PrefsHelper.putValue(activity.prefs, "is_qb_signin_new", false)
            PrefsHelper.removePreference(
                activity,
                "user_skip_ids"
            )
            PrefsHelper.removePreference(
                activity,
                "user_follows_ids"
            )
            PrefsHelper.removePreference(
                activity,
                "promo_users"
            )
            PrefsHelper.removePreference(
                activity,
                "extra_current_follow"
            )
            Hawk.delete("skip_count")
            // The login screen is started before finishAffinity closes this activity and those
            // below it in the task, so Back cannot return to a signed-in screen.
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finishAffinity()
        }
    }
}
