package com.welnoto.base

import android.content.Context
import android.text.TextUtils

import androidx.annotation.CallSuper

import app.common.PrefsHelper
import app.core.SubscriptionLogger
import app.lifecycle.ActivityLifecycleLogger

import b.h.a.a.b.g.a
import app.session.QBSettings
import app.session.c
import app.session.m_2
import app.chat3.i_2
import b.j.c.SubscribePushStrategy
import b.j.c.d
import b.j.c.h_2

import com.orhanobut.hawk.Hawk
import com.parse.Parse
import com.quickblox.core.account.model.QBAccountSettings
import com.tikfans.app.R
import com.quavolia.services.lifecycle.BackgroundListener

import g.q.ProcessLifecycleOwner
import g.q.l_2
import g.u.b_2

import java.util.Date

import org.jivesoftware.smack.SmackConfiguration

/**
 * Application entry point. Preferences, Parse, Hawk, QuickBlox settings, chat and lifecycle
 * listeners are all set up in onCreate.
 */
class AppBase : b_2(), l_2 {

    companion object {
        lateinit var baseApp: AppBase
    }

    @CallSuper
    override fun onCreate() {
        super.onCreate()

        // Assigned first, so everything below that reads baseApp sees this instance.
        baseApp = this

        // This is the same "AppPref" file that BaseActivity.prefs opens, and it must be set before
        // removePreference runs.
        PrefsHelper.preferences = getSharedPreferences("AppPref", Context.MODE_PRIVATE)
        PrefsHelper.removePreference(baseApp, "promo_users")

        registerActivityLifecycleCallbacks(ActivityLifecycleLogger)



        ProcessLifecycleOwner.get().lifecycle.a(this)

        //Parse Init
        val builder = Parse.Configuration.Builder(this)
        builder.applicationId(getString(R.string.back4app_app_id))
        builder.clientKey(getString(R.string.back4app_client_key))
        builder.server(getString(R.string.back4app_server_url))
        Parse.initialize(builder.build())

        // Hawk must be built before any activity reads or writes "user_stars".
        Hawk.init(this).build()


        //QuickBlox Init
        val appId = getString(R.string.quickblox_app_id)
        val authKey = getString(R.string.quickblox_app_auth_key)
        val authSecret = getString(R.string.quickblox_app_auth_secret)
        val accountKey = getString(R.string.quickblox_app_account_key)

        val config = QBSettings.getInstance()
        val context = applicationContext
        a.d(context, "context must not be null")
        a.d(appId as Any, "applicationId must not be null")
        a.d(authKey as Any, "authorizationKey must not be null")
        a.d(authSecret as Any, "authorizationSecret must not be null")

        config.b_4 = context.applicationContext

        config.q = c(context)

        config.c = appId
        config.d = authKey
        config.e = authSecret

        val appContext = context.applicationContext
        val packageName = appContext.packageName
        val settingsHolder = QBSettings.a(appContext, packageName)
        config.o = settingsHolder

        val accountSettings = QBAccountSettings()
        val preferenceStorage = settingsHolder.c
        (preferenceStorage as d).let {
            // If these keys are missing, the endpoints are empty strings and the last update time
            // is Date(0), the epoch.
            accountSettings.apiEndpoint = it.a.getString("qb_api_domain", "")
            accountSettings.chatEndpoint = it.a.getString("qb_chat_domain", "")
            settingsHolder.b_4 = Date(it.a.getLong("qb_last_update_time", 0L))
        }

        config.j[h_2.AUTOMATIC] = accountSettings.apiEndpoint
        config.k[h_2.AUTOMATIC] = accountSettings.chatEndpoint
        b.j.c.k.a.a(
                "Restored custom endpoints. ApiEndpoint: " + accountSettings.apiEndpoint + ", ChatEndpoint: " + accountSettings.chatEndpoint + ". lastUpdateTime: " + settingsHolder.b_4)
        val userAgent = a.a(context)
        val platformPrefix = "android"
        // A user agent "x" gives "android_x"; an empty one gives just "android".
        val userTail = if (TextUtils.isEmpty(userAgent)) "" else "_$userAgent"
        config.p = StringBuilder(platformPrefix).append(userTail).toString()
        m_2.e().a(context)

        val sessionPrefs = config.q as c
        val strategyName = sessionPrefs.a.getString("subscription_enabling", "")
        val showNotification = sessionPrefs.a.getBoolean("show_notification_enabling", true)
        // An empty stored name falls back to ALWAYS. A name that is not an enum constant makes
        // valueOf throw IllegalArgumentException.
        val pushStrategy: SubscribePushStrategy? = if (TextUtils.isEmpty(strategyName)) {
            SubscribePushStrategy.ALWAYS
        } else {
            SubscribePushStrategy.valueOf(strategyName!!)
        }
        if (pushStrategy == null) {
            throw IllegalArgumentException("SubscribePushStrategy should not be null.")
        }
        config.f = pushStrategy
        config.d()
        config.g = showNotification
        config.d()

        val settings = QBSettings.getInstance()
        settings.n = accountKey

        // Чат
        i_2.d().let {
            it.i = 15000
            it.a = true
            it.j = true
            it.e = true
            it.f = true
            it.a(true)
            it.h = true
            it.b_4 = 5223

            val appConfig = QBSettings.getInstance()
            appConfig.g = true
            appConfig.d()

            i_2.a(it)
            i_2.n().a(true)

            // Smack debug output is turned on in every build, not only debug ones.
            SmackConfiguration.DEBUG = true
        }


        val e = b.j.e.c.b_2.b()
        // Registers the logger, so subscription events reach the log.
        e.a.add(SubscriptionLogger())

        // A second process lifecycle observer, added after the app itself registered above.
        ProcessLifecycleOwner.get().lifecycle.a(BackgroundListener())
    }
}
