/*
 * Drives the login screen, with the layout bound to a lazily created LoginViewModel and to this
 * activity. onCreate saves the Parse installation and sends loginEvent strings to the shared
 * StringObserver. onRegisterSuccess packs the UserInfo into a QBUser and signs it up
 * asynchronously through SignupCallback. onLoginSuccess caches the QuickBlox user, sets the prefs
 * flags that SplashActivity checks and replaces the task with OnBoardActivity.
 */
package com.quavolia.activity.login

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.common.PrefsHelper
import app.common.DialogHelper
import app.core.BaseBindingActivity
import app.follow2.FollowService
import app.follow2.LoginViewModel
import app.follow2.SignupCallback
import app.follow2.StringObserver
import app.ui.binding.LoginBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.parse.ParseInstallation
import com.quickblox.users.QBUsers
import com.quickblox.users.model.QBUser
import com.tikfans.app.R
import com.quavolia.model.UserInfo
import com.quavolia.onboard.OnBoardActivity

class LoginActivity : BaseBindingActivity<LoginBinding>() {

    private val viewModelLazy by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    val followService = FollowService()

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun setupViews() {
        binding.viewModel = mLoginViewModel
        binding.activity = this
    }

    val mLoginViewModel: LoginViewModel
        get() = viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ParseInstallation.getCurrentInstallation().saveInBackground()
        mLoginViewModel.loginEvent.observe(this, StringObserver.instance)

    }

    fun onLoginSuccess(info: UserInfo, user: QBUser?) {
        Hawk.put("qb_user_data", user)
        // user must be non-null here, because the !! throws after the whole object was already
        // written to qb_user_data.
        Hawk.put("extra_qb_id", user!!.id)
        PrefsHelper.putValue(prefs, "is_qb_signup_new", true)

        val bundle = Bundle()
        bundle.putString("username", mLoginViewModel.userName.value)
        FirebaseAnalytics.getInstance(this).logEvent("login", bundle)
        PrefsHelper.putValue(prefs, "is_login_new", true)
        PrefsHelper.putValue(prefs, "user_following", info.stats?.followingCount)
        val uniqueId = info.user?.uniqueId
        if (uniqueId != null) {
            // Only the user's own uniqueId goes into user_skip_ids, as a one-element list; without
            // a uniqueId the key is not written.
            val skipList = ArrayList<String>()
            skipList.add(uniqueId)
            PrefsHelper.putJsonValue("user_skip_ids", skipList)
        }

        startActivity(Intent(this, OnBoardActivity::class.java))
        finishAffinity()
    }

    fun onRegisterSuccess(info: UserInfo, user: QBUser) {
        DialogHelper.showProgressDialog(this)
        // The whole UserInfo travels as JSON in customData and fullName carries the uniqueId.
        user.customData = Gson().toJson(info)
        user.fullName = info.user?.uniqueId
        QBUsers.signUp(user).performAsync(SignupCallback(this, info, user))
    }
}
