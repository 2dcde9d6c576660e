/*
 * Checks that the Application from the manifest is AppBase and that its start set up the
 * libraries: preferences in AppPref, Hawk, Parse ids and server from string resources, QuickBlox
 * keys and chat connection settings, and a SubscriptionLogger among the subscription listeners.
 * Parse keeps its settings in non-public classes, so the test reads them through reflection.
 */
package com.welnoto.base

import android.content.Context
import app.common.PrefsHelper
import app.core.SubscriptionLogger
import com.orhanobut.hawk.Hawk
import com.parse.Parse
import com.quickblox.auth.session.QBSettings
import com.quickblox.chat.QBChatService
import com.tikfans.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qb.subscription.events.SubscriptionEvents

@RunWith(RobolectricTestRunner::class)
class AppBaseTest {

    @Test
    fun startLeavesSdksReady() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppBase)

        // A value put through PrefsHelper.preferences must be readable from the AppPref file, so
        // the two are the same file. promo_users must not exist yet at start.
        PrefsHelper.putValue(PrefsHelper.preferences, "seen", true)
        val appPref = app.getSharedPreferences("AppPref", Context.MODE_PRIVATE)
        assertTrue(appPref.getBoolean("seen", false))
        assertFalse(appPref.contains("promo_users"))

        Hawk.put("user_stars", 5)
        assertEquals(5, Hawk.get<Int>("user_stars"))

        // ParsePlugins.get and its getters are not public, so each is made accessible and called
        // by reflection.
        val plugins = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("get").apply { isAccessible = true }.invoke(null)
        fun parse(name: String) = plugins.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(plugins)
        assertEquals(app.getString(R.string.back4app_app_id), parse("applicationId"))
        assertEquals(app.getString(R.string.back4app_client_key), parse("clientKey"))
        val configuration = parse("configuration") as Parse.Configuration
        // The server URL sits in a private field named server, read the same way.
        val server = Parse.Configuration::class.java.getDeclaredField("server").apply { isAccessible = true }
        assertEquals(app.getString(R.string.back4app_server_url), server.get(configuration))

        val settings = QBSettings.getInstance()
        assertEquals(app.getString(R.string.quickblox_app_id), settings.applicationId)
        assertEquals(app.getString(R.string.quickblox_app_account_key), settings.accountKey)
        assertTrue(settings.isEnablePushNotification)
        val chat = QBChatService.getConfigurationBuilder()
        assertEquals(15000, chat.socketTimeout)
        assertEquals(5223, chat.port)
        assertTrue(chat.isUseTls && chat.isKeepAlive && chat.isAutojoinEnabled && chat.isReconnectionAllowed)
        assertTrue(QBChatService.getInstance().isUseStreamManagement)

        assertTrue(SubscriptionEvents.getInstance().listeners.any { it is SubscriptionLogger })
    }
}
