/*
 * Robolectric tests of where the splash screen routes. next builds SplashActivity and runs the
 * main looper until the app starts an activity, then gives that activity's class name. Each case
 * first sets up a user's state: returning writes the three sign-in flags and a saved profile, and
 * offline removes the active network. noChatNorQbSession runs before and after every case to end
 * the chat connection, sign out of QuickBlox and drop the Hawk keys, so no session passes from one
 * case to the next.
 */
package com.quavolia.activity.splash

import android.net.ConnectivityManager
import app.common.DialogHelper
import app.common.PrefsHelper
import com.orhanobut.hawk.Hawk
import com.quavolia.activity.ForYouActivity
import com.quavolia.activity.login.LoginActivity
import com.quickblox.chat.QBChatService
import com.quickblox.users.QBUsers
import com.quickblox.users.model.QBUser
import com.tikfans.app.AppRoute
import com.tikfans.app.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = PrefsHelper.preferences

    @Before
    @After
    fun noChatNorQbSession() {
        QBChatService.getInstance().destroy()
        // Any failure of the sign-out is ignored; the step only has to leave no session behind.
        runCatching { QBUsers.signOut().perform() }
        listOf("qb_user_data", "extra_qb_id", "extra_server_api").forEach { Hawk.delete(it) }
    }

    private fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /** Starts the splash and gives the class name of the activity that it opens next. */
    private fun next(): String? {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var name: String? = null
        // nextStartedActivity removes each intent as it reads it. also stores the name while the
        // null check decides whether to stop. If nothing starts within the 20 s default, null is
        // returned.
        AppRoute.idleUntil { shadowOf(app).nextStartedActivity?.component?.className.also { name = it } != null }
        return name
    }

    /** The state that Login leaves for a user who signed up: the three flags and the TikTok user. */
    private fun returning(userData: String) = prefs.edit().putBoolean("is_qb_signin_new", true)
        .putBoolean("is_qb_signup_new", true).putBoolean("is_login_new", true).putString("user_data_new", userData).commit()

    @Test
    fun configRowsAreStoredWhereTheirKeyDbSays() {
        // Each row sets one value named by its key_db: text rows carry key_value, number rows
        // carry value_db. server_api lands in Hawk's extra_server_api, and show_redirect_type and
        // the ta_update rows land in alert_type, alert_title and redirect_url.
        val rows = listOf(
            JSONObject().put("key_db", "user_agent").put("key_value", "TA-agent/1"),
            JSONObject().put("key_db", "reward_video").put("value_db", 7),
            JSONObject().put("key_db", "server_api").put("value_db", 1),
            JSONObject().put("key_db", "show_redirect_type").put("key_value", "ta_update"),
            JSONObject().put("key_db", "ta_update_title").put("key_value", "TA title"),
            JSONObject().put("key_db", "ta_update_url").put("key_value", "http://127.0.0.1:8089/ta"))
        val ids = ArrayList<String>()
        try {
            // Each POST answers with the new row's objectId. The finally block uses it to delete
            // the rows even when the routing assert fails.
            rows.forEach { ids.add(AppRoute.parse("POST", "classes/TTConfigDB", it).getString("objectId")) }
            assertEquals(LoginActivity::class.java.name, next())
        } finally {
            ids.forEach { AppRoute.parse("DELETE", "classes/TTConfigDB/$it") }
        }
        assertEquals("TA-agent/1", prefs.getString("user_agent", null))
        assertEquals(7, prefs.getInt("reward_video", 0))
        assertEquals(1, Hawk.get<Int>("extra_server_api"))
        assertEquals("ta_update", prefs.getString("alert_type", null))
        assertEquals("TA title", prefs.getString("alert_title", null))
        assertEquals("http://127.0.0.1:8089/ta", prefs.getString("redirect_url", null))
    }

    @Test
    fun offlineShowsTheToastThenRoutes() {
        offline()
        assertEquals(LoginActivity::class.java.name, next())
        assertEquals(app.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun returningUserSignsInAndLogsIntoChatThenForYou() {
        val id = "7001000000000000201"
        // signed up before, with the password that Login derives from the id (MD5 hex, not zero-padded)
        val password = AppRoute.password(id)
        runCatching { QBUsers.signUp(QBUser(id, password)).perform() }
        returning("""{"user":{"id":"$id","uniqueId":"ta.returning"}}""")
        // Although the network is gone, the case expects the QuickBlox sign-in and the chat login
        // to succeed before ForYou opens.
        offline()
        assertEquals(ForYouActivity::class.java.name, next())
        assertEquals(id, Hawk.get<QBUser>("qb_user_data").login)
        assertTrue(QBChatService.getInstance().isLoggedIn)
        assertEquals(id, prefs.getString("qb_user_login", null))
    }

    @Test
    fun unknownOrCorruptUserGoesToLoginAndLoginOnlyToForYou() {
        offline()
        returning("""{"user":{"id":"7001000000000000299","uniqueId":"ta.unknown"}}""")
        assertEquals(LoginActivity::class.java.name, next()) // QuickBlox answers "Unauthorized"
        // DialogHelper's dialog must not stay showing after the failed sign-in.
        assertFalse(DialogHelper.dialog.isShowing)
        // A saved profile that is not JSON must also end at login, not stop the start.
        returning("{not json")
        assertEquals(LoginActivity::class.java.name, next())
        // a chat user cached with a live session, but no saved profile
        val id = "7001000000000000298"
        runCatching { QBUsers.signUp(QBUser(id, AppRoute.password(id))).perform() }
        // Hawk now holds a user with a live session while the saved profile is empty. With
        // is_qb_signin_new true this still routes to login.
        Hawk.put("qb_user_data", QBUsers.signIn(QBUser(id, AppRoute.password(id))).perform())
        returning("")
        assertEquals(LoginActivity::class.java.name, next())
        prefs.edit().putBoolean("is_qb_signin_new", false).commit()
        // With the sign-in flag false, the same state goes to ForYou, and IS_DEEP_LINK must be set
        // on that path.
        assertEquals(ForYouActivity::class.java.name, next())
        assertTrue(prefs.getBoolean("IS_DEEP_LINK", false))
    }
}
