/*
 * Robolectric tests of the login screen. signIn points base_url at a server on this machine, picks
 * the lookup through the Hawk key extra_server_api, types a name, taps Sign in and waits on
 * AppRoute.idleUntil. The cases then check the error text, the profile dialog, the route to
 * onboarding, and what sign-up stored in QuickBlox, Hawk and the preferences. reset deletes the
 * three Hawk keys after every case.
 */
package com.quavolia.activity.login

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.PrefsHelper
import com.orhanobut.hawk.Hawk
import com.quavolia.onboard.OnBoardActivity
import com.quickblox.users.QBUsers
import com.tikfans.app.AppRoute
import com.tikfans.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @After
    fun reset() {
        listOf("qb_user_data", "extra_qb_id", "extra_server_api").forEach { Hawk.delete(it) }
    }

    /** Types [name] into the field, taps Sign in and waits until the answer is bound to the views. */
    private fun signIn(name: String, serverApi: Int): LoginActivity {
        PrefsHelper.putValue(PrefsHelper.preferences, "base_url", "http://127.0.0.1:8089/")
        Hawk.put("extra_server_api", serverApi)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.etUsername.setText(name)
        login.binding.btnLogin.performClick()
        // isProgress turning false only means the answer arrived. The views show it once the
        // binding has run its pending bindings, so both are awaited. assertTrue fails the case
        // after 20 s of real time.
        assertTrue(AppRoute.idleUntil { login.mLoginViewModel.isProgress.value == false && !login.binding.hasPendingBindings() })
        return login
    }

    private fun error(login: LoginActivity) = login.binding.tvError.text.toString()

    @Test
    fun emptyNameShowsTheError() {
        val login = signIn("", 0)
        assertEquals("Please enter your username.", error(login))
        assertEquals(View.VISIBLE, login.binding.tvError.visibility)
        assertEquals(ContextCompat.getColor(login, R.color.colorRed), login.binding.tvUsernameNote.currentTextColor)
    }

    @Test
    fun unknownNameIsNotFoundOnTheApiAndTheCrawler() {
        // The same unknown name goes through both lookups, 0 and 1, each in a fresh activity. Both
        // must end with the not-found text and the spinner hidden.
        for (serverApi in 0..1) {
            val login = signIn("ta.nobody", serverApi)
            assertEquals(login.getString(R.string.msg_user_not_found), error(login))
            assertEquals(View.GONE, login.binding.progressLogin.visibility)
        }
    }

    @Test
    fun privateAccountGetsItsMessage() {
        val login = signIn("quiet.owl", 1)
        assertEquals(login.getString(R.string.msg_private_account), error(login))
        // A private account must open no profile dialog. Robolectric clears the latest dialog
        // between tests, so null means none was shown in this case.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun knownNameShowsTheProfileAndContinueSignsUpThenOnBoard() {
        val login = signIn("ta.newcomer", 0)
        val dialog = ShadowDialog.getLatestDialog()
        fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        // The dialog shows the counts the server gave for this name with fixed labels, so 12
        // followers reads "12 Follower".
        assertEquals(listOf("@ta.newcomer", "12 Follower", "34 Following", "56 Likes"),
            listOf(R.id.tvUserName, R.id.tvUserFollower, R.id.tvUserFollowing, R.id.tvUserLikes).map(::text))
        dialog.findViewById<View>(R.id.btnContinue).performClick()
        // follow launches each activity the app starts after Continue, so the route may pass
        // through others before OnBoardActivity.
        assertTrue(AppRoute.follow(login, OnBoardActivity::class.java) is OnBoardActivity)

        // Sign-up makes the numeric user id the QuickBlox login and the username the full name.
        // Hawk's extra_qb_id must hold that user's id.
        val qbUser = QBUsers.getUserByLogin("7001000000000000101").perform()
        assertEquals("ta.newcomer", qbUser.fullName)
        assertEquals(qbUser.id, Hawk.get<Int>("extra_qb_id"))
        val prefs = login.prefs
        assertTrue(prefs.getBoolean("is_qb_signup_new", false) && prefs.getBoolean("is_login_new", false))
        assertEquals("ta.newcomer", prefs.getString("user_id", null))
        assertEquals(34, prefs.getInt("user_following", 0))
        assertEquals("[\"ta.newcomer\"]", prefs.getString("user_skip_ids", null))

        // the same user again, from the profile page: QuickBlox answers "login has already been taken"
        prefs.edit().clear().commit()
        // After the clear, the app signs up again, this time through lookup 1. It must still
        // finish the login although QuickBlox refuses the existing login.
        val again = signIn("ta.newcomer", 1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnContinue).performClick()
        assertTrue(AppRoute.follow(again, OnBoardActivity::class.java) is OnBoardActivity)
        assertTrue(prefs.getBoolean("is_login_new", false))
    }

    @Test
    fun signUpLinkOpensTheFindUsernamePage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.tvFindUsername.performClick()
        // nextStartedActivity takes the view intent off Robolectric's list of started intents. Its
        // data must equal the findusername string.
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(login.getString(R.string.findusername), intent.dataString)
    }
}
