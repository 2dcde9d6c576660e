/*
 * Robolectric tests of SettingActivity: the profile card, the contact, help and rate links, star
 * rewards for rating, sharing and the rewarded video, and logout. open() writes user_id, base_url
 * and the starting stars before building the screen, and the tests act through its binding.
 * clean() removes the TTFollowPromotion row that the logout test makes for me, along with the Hawk
 * counters, so none of them reach the next test.
 */
package com.quavolia.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.orhanobut.hawk.Hawk
import com.quavolia.activity.ScreenKit.prefs
import com.quavolia.activity.ScreenKit.uid
import com.quavolia.activity.login.LoginActivity
import com.tikfans.app.AppRoute
import com.tikfans.app.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own handle.
     */
    private val me = uid("setter")

    private fun open(userId: String = me, stars: Int = 0): ActivityController<SettingActivity> {
        prefs.edit().putString("user_id", userId).putString("base_url", "http://127.0.0.1:8089/").commit()
        Hawk.put("user_stars", stars)
        return Robolectric.buildActivity(SettingActivity::class.java).setup()
    }

    /**
     * nextStartedActivity removes what it returns, so each call gives the next intent started, or
     * null when there is none.
     */
    private fun SettingActivity.next(): Intent? = shadowOf(this).nextStartedActivity

    @After
    fun clean() {
        ScreenKit.delete("TTFollowPromotion", JSONObject().put("uniqueId", me))
        listOf("user_stars", "skip_count").forEach { Hawk.delete(it) }
    }

    @Test
    fun theProfileIsShownWithTheFollowerCountFetchedFromTikTok() {
        val user = JSONObject().put("id", "7001000000000000001").put("uniqueId", "lena.marsh")
        // The saved user in the shape the app keeps under user_data_new; its uniqueId is shown
        // after "@", and reward_video 5 appears as "+5".
        prefs.edit().putString("user_data_new", JSONObject().put("user", user).toString()).putInt("reward_video", 5).commit()
        val b = open("lena.marsh", stars = 42).get().binding
        assertEquals("@lena.marsh", b.tvUniqueId.text.toString())
        assertEquals("42", b.tvUserStars.text.toString())
        assertEquals("+5", b.tvVideoReward.text.toString())
        // The follower count arrives only after a request, so the test waits for it.
        assertTrue(AppRoute.idleUntil { b.tvUserFollower.text.toString() == "1520" })
    }

    @Test
    fun contactHelpAndRateOpenTheirPages() {
        val a = open().get()
        a.binding.cardContactUs.performClick()
        // Contact Us sends a mailto intent to the mail_to string, Help opens help_url and Rate
        // opens the app's Play Store page.
        a.next()!!.let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:" + a.getString(R.string.mail_to), it.dataString) }
        a.binding.cardHelp.performClick()
        assertEquals(a.getString(R.string.help_url), a.next()!!.dataString)
        a.binding.cardRateApp.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.tikfans.app", a.next()!!.dataString)
    }

    @Test
    fun ratingAfterTenSecondsAndTheFirstShareEachEarnStarsOnce() {
        val c = open(stars = 0)
        val a = c.get()
        // Rates, then moves storeOpenedAt back by the given seconds, so the resume measures that
        // much time away without real waiting.
        fun rateAndReturnAfter(seconds: Long) {
            a.binding.cardRateApp.performClick()
            a.storeOpenedAt = a.storeOpenedAt!! - seconds * 1000 // the click's wall-clock time, moved back
            c.pause().resume()
        }
        // Three seconds away earns nothing; ten earn 5 stars and set is_rating_apply; a second
        // ten-second return adds nothing, so rating pays only once.
        rateAndReturnAfter(3)
        assertEquals(0, Hawk.get("user_stars", 0))
        rateAndReturnAfter(10)
        assertEquals(5, Hawk.get("user_stars", 0))
        assertTrue(prefs.getBoolean("is_rating_apply", false))
        rateAndReturnAfter(10)
        assertEquals(5, Hawk.get("user_stars", 0))

        // Invite starts a share chooser for a result. peekNextStartedActivityForResult leaves it
        // in place, and the chooser's wrapped intent carries the app link in its text.
        a.binding.cardInvite.performClick()
        var chooser: Intent? = null
        assertTrue(AppRoute.idleUntil { shadowOf(a).peekNextStartedActivityForResult()?.also { chooser = it.intent } != null })
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://app-links.example/"))
        // Two OK results arrive, yet stars go from 5 only to 20: the first share earns 15 and the
        // second earns nothing.
        repeat(2) { shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, null) }
        assertTrue(AppRoute.idleUntil { a.binding.tvUserStars.text.toString() == "20" })
        assertEquals(20, Hawk.get("user_stars", 0))
    }

    @Test
    fun watchingTheRewardedVideoAddsTheRewardStars() {
        // With reward_video 4 and 3 stars to start, the watched video brings the total to 7.
        prefs.edit().putInt("reward_video", 4).commit()
        val a = open(stars = 3).get()
        a.binding.cardWatchVideo.performClick()
        assertTrue(AppRoute.idleUntil { a.binding.tvUserStars.text.toString() == "7" })
        assertEquals(7, Hawk.get("user_stars", 0))
    }

    @Test
    fun logoutAsksFirstThenSignsOutClearsTheSessionAndOpensLogin() {
        // A row for me with fcm_tokens set, so the test can see logout empty it.
        AppRoute.parse("POST", "classes/TTFollowPromotion", JSONObject().put("uniqueId", me).put("fcm_tokens", "tok").put("follow_target", 0))
        // Session prefs and the skip counter that logout has to remove.
        prefs.edit().putString("fcm_token", "tok").putBoolean("is_login_new", true).putBoolean("is_qb_signup_new", true)
            .putString("promo_users", "[]").putInt("extra_current_follow", 5).commit()
        Hawk.put("skip_count", 3)
        val a = open().get()
        a.binding.ivLogout.performClick()
        // The confirmation shows title and message on two lines.
        assertEquals(a.getString(R.string.title_logout) + "\n" + a.getString(R.string.msg_logout), ScreenKit.dialogText())
        // Cancel starts nothing, which is checked after 500 ms of idling.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvCancel).performClick()
        AppRoute.idleUntil(500) { false }
        assertNull(a.next())

        a.binding.ivLogout.performClick()
        ScreenKit.tapYes()
        var login: Intent? = null
        assertTrue(AppRoute.idleUntil { a.next()?.also { login = it } != null })
        assertEquals(LoginActivity::class.java.name, login!!.component!!.className)
        // The defaults are true, so this passes only when each flag was written as false, not
        // merely removed.
        assertFalse(prefs.getBoolean("is_login_new", true) || prefs.getBoolean("is_qb_signup_new", true))
        assertFalse(prefs.contains("promo_users") || prefs.contains("extra_current_follow") || Hawk.contains("skip_count"))
        // The token on the user's Parse row is emptied only after the screen's request completes,
        // hence the wait.
        assertTrue(AppRoute.idleUntil { ScreenKit.rows("TTFollowPromotion", JSONObject().put("uniqueId", me)).getJSONObject(0).getString("fcm_tokens") == "" })
    }
}
