/*
 * Sets up the process at launch: it stores itself in a static for getInstance, shares the
 * "AppPref" preferences with PrefsHelper, and registers activity and process lifecycle observers.
 * It then initializes Parse, Hawk, QuickBlox authentication and chat, and subscription event
 * logging, taking credentials from string resources. Because Application.onCreate runs before any
 * activity, Hawk is ready before BaseActivity reads stars.
 */
package com.welnoto.base

import android.content.Context
import android.text.TextUtils

import androidx.annotation.CallSuper

import app.common.PrefsHelper
import app.core.SubscriptionLogger
import app.lifecycle.EmptyActivityLifecycleCallbacks
import qb.subscription.events.SubscriptionEvents

import com.quickblox.auth.session.QBSettings
import com.quickblox.chat.QBChatService

import com.orhanobut.hawk.Hawk
import com.parse.Parse
import com.tikfans.app.R
import com.quavolia.services.lifecycle.BackgroundListener

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import org.jivesoftware.smack.SmackConfiguration

class AppBase : MultiDexApplication(), LifecycleObserver {

    companion object {
        /**
         * Set at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var baseApp: AppBase

        @JvmStatic
        fun getCurrentApp() = baseApp

        @JvmStatic
        fun getInstance() = baseApp
    }

    @CallSuper
    override fun onCreate() {
        super.onCreate()

        baseApp = this

        PrefsHelper.preferences = getSharedPreferences("AppPref", Context.MODE_PRIVATE)
        // Deletes the "promo_users" entry on every launch.
        PrefsHelper.removePreference(baseApp, "promo_users")

        registerActivityLifecycleCallbacks(EmptyActivityLifecycleCallbacks)



        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        //Parse Init
        val builder = Parse.Configuration.Builder(this)
        builder.applicationId(getString(R.string.back4app_app_id))
        builder.clientKey(getString(R.string.back4app_client_key))
        builder.server(getString(R.string.back4app_server_url))
        Parse.initialize(builder.build())

        Hawk.init(this).build()


        //QuickBlox Init
        val appId = getString(R.string.quickblox_app_id)
        val authKey = getString(R.string.quickblox_app_auth_key)
        val authSecret = getString(R.string.quickblox_app_auth_secret)
        val accountKey = getString(R.string.quickblox_app_account_key)

        // The account key is set after init on the same settings singleton.
        QBSettings.getInstance().init(applicationContext, appId, authKey, authSecret)
        QBSettings.getInstance().accountKey = accountKey

        // Чат
        QBChatService.ConfigurationBuilder().let {
            it.socketTimeout = 15000
            it.isKeepAlive = true
            it.isUseTls = true
            it.setAutojoinEnabled(true)
            it.setAutoMarkDelivered(true)
            it.setReconnectionAllowed(true)
            it.setAllowListenNetwork(true)
            it.port = 5223

            QBSettings.getInstance().isEnablePushNotification = true

            // The configured builder is registered before the chat service instance gets stream
            // management turned on.
            QBChatService.setConfigurationBuilder(it)
            QBChatService.getInstance().setUseStreamManagement(true)

            SmackConfiguration.DEBUG = true
        }


        // Adds one logger per process start to the shared listener list.
        SubscriptionEvents.getInstance().listeners.add(SubscriptionLogger())

        ProcessLifecycleOwner.get().lifecycle.addObserver(BackgroundListener())
    }
}
