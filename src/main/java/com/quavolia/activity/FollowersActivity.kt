package com.quavolia.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.billing.ui.BannerRefreshListener
import app.billing.ui.FollowersChatLoginCallback
import app.billing.ui.FollowClickHandler
import app.billing.ui.IgnoreHeaderClick
import app.billing.ui.QbLoginCallback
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

    val fans: ArrayList<FansModel> = ArrayList()

    val helper = FollowService()
    private val mFansViewModel by lazy { ViewModelProvider(this)[FollowViewModel::class.java] }

    override fun setupViews() {
        binding.vm = mFansViewModel
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<LinearLayout>(ViewIds.llHome) -> {
                if (isRapidClick()) return
                startActivity(Intent(this, ForYouActivity::class.java))
                finish()
            }
            findViewById<LinearLayout>(ViewIds.llBuy) -> {
                if (isRapidClick()) return
                startActivity(Intent(this, BuyActivity::class.java))
                finish()
            }
            findViewById<LinearLayout>(ViewIds.llProfile) -> {
                if (isRapidClick()) return
                startActivity(Intent(this, SettingActivity::class.java))
                finish()
            }
            findViewById<LinearLayout>(ViewIds.llChat) -> {
                if (isRapidClick()) return
                if (!mFansViewModel.isQbUserSignIn.value!!) {
                    if (mFansViewModel
                            .isQbUserSignUp
                            .value!!
                    ) {
                        val qbUser = QBUser()
                        val hash: String = mFansViewModel
                            .userDataModel
                            .value
                            ?.user
                            ?.id
                            ?: return
                        DialogHelper.instance.showProgressDialog(this)
                        qbUser.login = hash
                        // The QuickBlox password is the MD5 hex of the user id
                        var md5: String? = null
                        if (hash.isNotEmpty()) {
                            try {
                                val digest = MessageDigest.getInstance("MD5")
                                digest.update(hash.toByteArray())
                                val messageDigest = digest.digest()
                                val hexString = StringBuffer()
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
                        val rez =
                            QBUsers.signIn(qbUser)
                        rez.performAsync(
                            QbLoginCallback(
                                this@FollowersActivity,
                                qbUser,
                                hash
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
        markSelected(findViewById(ViewIds.llFollowers), findViewById(ViewIds.ivFollower))
        findViewById<LinearLayout>(ViewIds.llHome).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.llBuy).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.llProfile).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.llChat).setOnClickListener(this)

        val followerCount = Hawk.get("followers_promo", 0).toInt() + 100
        findViewById<RecyclerView>(ViewIds.rvGetFollowers).layoutManager =
            GridLayoutManager(this, 1)
        findViewById<RecyclerView>(ViewIds.rvGetFollowers).adapter =
            FansAdapter(fans, FollowClickHandler(this, followerCount))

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
        findViewById<RecyclerView>(ViewIds.rvGetFollowers).adapter?.notifyDataSetChanged()

        binding.layoutBanner.maxAdView.apply {
            setBackgroundColor(resources.getColor(R.color.colorPrimary))
            setListener(BannerRefreshListener(this))
            loadAd()
        }
    }

    companion object {
        @JvmStatic
        fun viewModelOf(activity: FollowersActivity) = activity.mFansViewModel

        @JvmStatic
        fun applyFollowReward(
            activity: FollowersActivity,
            currentStar: Int,
            followers: Int
        ) {
            val followCoinLeft = Hawk.get("user_stars", 0)
            if (followCoinLeft > 0) {
                Hawk.put("user_stars", followCoinLeft - currentStar)
                activity.updateStarsView()
            }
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
            QBChatService.getInstance().login(
                qbUser,
                FollowersChatLoginCallback(activity, qbUser)
            )
        }
    }
}
