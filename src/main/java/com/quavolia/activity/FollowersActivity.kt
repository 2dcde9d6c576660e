/*
 * Shows the follower packages as a one-column list, runs the bottom navigation bar and signs the
 * user into QuickBlox before opening chat. onCreate wires the tab clicks, fills the list rows and
 * loads a banner ad. The view model supplies the sign-in flags, the user record and the current
 * follow target. Chat sign-in has two steps: onClick signs in through QBUsers, and signInQuickBlox
 * logs into the chat service; both build the password from the user id the same way. The
 * companion's static methods let code outside the class reach the private view model and apply a
 * follow reward.
 */
package com.quavolia.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.ui.BannerRefreshListener
import app.billing.ui.FollowersChatLoginCallback
import app.billing.ui.FollowClickHandler
import app.billing.ui.IgnoreHeaderClick
import app.billing.ui.FollowersLoginCallback
import app.chat.FansAdapter
import app.common.DialogHelper
import app.common.PrefsHelper
import app.core.BaseBindingActivity
import app.follow.FollowViewModel
import app.follow2.FollowService
import app.ui.binding.BannerRecyclerBinding
import com.orhanobut.hawk.Hawk
import com.quickblox.chat.QBChatService
import com.quickblox.users.QBUsers
import com.quickblox.users.model.QBUser
import com.tikfans.app.R
import com.quavolia.activity.chat.ChatDialogsActivity
import com.quavolia.model.FansModel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class FollowersActivity : BaseBindingActivity<BannerRecyclerBinding>(), View.OnClickListener {
    override fun getLayoutId() = R.layout.activity_followers

    /**
     * Passed to the adapter in onCreate and filled only afterwards, which is why
     * notifyDataSetChanged follows the adds.
     */
    val fans: ArrayList<FansModel> = ArrayList()

    val followService = FollowService()
    /**
     * Created on first use and scoped to this activity, so setupViews, onClick and the companion
     * methods all read one shared instance.
     */
    private val mFansViewModel by lazy { ViewModelProvider(this)[FollowViewModel::class.java] }

    override fun setupViews() {
        binding.vm = mFansViewModel
    }

    /**
     * Each tab compares the clicked view with its layout and drops rapid repeat taps. It starts
     * the target screen before finishing this one.
     */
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
            findViewById<LinearLayout>(R.id.llProfile) -> {
                if (isRapidClick()) return
                startActivity(Intent(this, SettingActivity::class.java))
                finish()
            }
            findViewById<LinearLayout>(R.id.llChat) -> {
                if (isRapidClick()) return
                // There are three outcomes: signed in opens the chat list, signed up but not
                // signed in starts a sign-in, and neither does nothing. The !! throws if either
                // flag has no value yet.
                if (!mFansViewModel.isQbUserSignIn.value!!) {
                    if (mFansViewModel
                            .isQbUserSignUp
                            .value!!
                    ) {
                        val qbUser = QBUser()
                        val userId: String = mFansViewModel
                            .userDataModel
                            .value
                            ?.user
                            ?.id
                            ?: return
                        DialogHelper.showProgressDialog(this)
                        qbUser.login = userId
                        // The QuickBlox password is the MD5 hex of the user id
                        var md5: String? = null
                        // An empty id leaves the password null, and a missing MD5 algorithm leaves
                        // it empty.
                        if (userId.isNotEmpty()) {
                            try {
                                val digest = MessageDigest.getInstance("MD5")
                                digest.update(userId.toByteArray())
                                val messageDigest = digest.digest()
                                val hexString = StringBuffer()
                                // Each byte is masked to 0..255 and written without zero padding,
                                // so 0x0A becomes "a" and the string can be shorter than 32
                                // characters. signInQuickBlox builds its password the same way,
                                // and the two must stay matched.
                                for (aMessageDigest in messageDigest) hexString.append(
                                    Integer.toHexString(
                                        0xFF and aMessageDigest.toInt()
                                    )
                                )
                                md5 = hexString.toString()
                            } catch (e: NoSuchAlgorithmException) {
                                e.printStackTrace()
                                md5 = ""
                            }
                        }
                        qbUser.password = md5
                        // The sign-in runs asynchronously, and FollowersLoginCallback receives the
                        // activity, user and id to continue from its result.
                        QBUsers.signIn(qbUser).performAsync(
                            FollowersLoginCallback(
                                this@FollowersActivity,
                                qbUser,
                                userId
                            )
                        )
                    }
                } else {
                    startActivity(Intent(this, ChatDialogsActivity::class.java))
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupHeader("Followers", IgnoreHeaderClick)
        markSelected(findViewById(R.id.llFollowers), findViewById(R.id.ivFollower))
        findViewById<LinearLayout>(R.id.llHome).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llBuy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llProfile).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llChat).setOnClickListener(this)

        // The stored promo value is added to 100, so a stored 20 gives 120 and no stored value
        // gives 100. Every row's click handler receives this number.
        val promoPercent = Hawk.get("followers_promo", 0).toInt() + 100
        findViewById<RecyclerView>(R.id.rvGetFollowers).layoutManager =
            GridLayoutManager(this, 1)
        findViewById<RecyclerView>(R.id.rvGetFollowers).adapter =
            FansAdapter(fans, FollowClickHandler(this, promoPercent))

        // There are twelve fixed rows, and each pairs a number with twice its value, from (5, 10)
        // to (500, 1000).
        fans.add(FansModel(5, 10))
        fans.add(FansModel(10, 20))
        fans.add(FansModel(15, 30))
        fans.add(FansModel(20, 40))
        fans.add(FansModel(25, 50))
        fans.add(FansModel(50, 100))
        fans.add(FansModel(75, 150))
        fans.add(FansModel(100, 200))
        fans.add(FansModel(200, 400))
        fans.add(FansModel(300, 600))
        fans.add(FansModel(400, 800))
        fans.add(FansModel(500, 1000))
        findViewById<RecyclerView>(R.id.rvGetFollowers).adapter?.notifyDataSetChanged()

        binding.layoutBanner.maxAdView.apply {
            setBackgroundColor(resources.getColor(R.color.colorPrimary))
            setListener(BannerRefreshListener(this))
            loadAd()
        }
    }

    companion object {
        /**
         * Exposes the private view model to code outside the class.
         */
        @JvmStatic
        fun viewModelOf(activity: FollowersActivity) = activity.mFansViewModel

        @JvmStatic
        fun applyFollowReward(
            activity: FollowersActivity,
            starsSpent: Int,
            followers: Int
        ) {
            // Stars are deducted only when the stored balance is above zero; for example, a
            // balance of 30 with starsSpent 10 leaves 20.
            val starsLeft = Hawk.get("user_stars", 0)
            if (starsLeft > 0) {
                Hawk.put("user_stars", starsLeft - starsSpent)
                activity.updateStarsView()
            }
            // The !! throws if the follow target has no value. With a target of 40 and 20
            // followers the result is 60. That value is written back and saved under
            // extra_current_follow, a key that logOut removes.
            val updatedTarget = activity.mFansViewModel.mCurrentFollowTarget.value!! + followers
            activity.mFansViewModel.mCurrentFollowTarget.value = updatedTarget
            activity.mFansViewModel.mCurrentFollowTarget.value =
                activity.mFansViewModel.mCurrentFollowTarget.value
            PrefsHelper.putValue(
                PrefsHelper.preferences,
                "extra_current_follow",
                activity.mFansViewModel.mCurrentFollowTarget.value
            )
        }

        @JvmStatic
        fun signInQuickBlox(
            activity: FollowersActivity,
            qbUser: QBUser
        ) {
            // The !! throws when no user data is loaded. The password is derived as in onClick: a
            // null or empty id leaves it null, and a missing MD5 algorithm leaves it empty.
            val id = activity.mFansViewModel.userDataModel.value!!.user?.id
            var pass: String? = null
            if (id != null && id.isNotEmpty()) {
                pass = try {
                    val md5: MessageDigest = MessageDigest.getInstance("MD5")
                    md5.update(id.toByteArray())
                    val bytes = md5.digest()
                    val sb = StringBuilder()
                    for (b in bytes) {
                        sb.append(Integer.toHexString(b.toInt() and 0xff))
                    }
                    sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    ""
                }
            }
            qbUser.password = pass
            // The chat login completes asynchronously, and its result goes to
            // FollowersChatLoginCallback.
            QBChatService.getInstance().login(
                qbUser,
                FollowersChatLoginCallback(activity, qbUser)
            )
        }
    }
}
