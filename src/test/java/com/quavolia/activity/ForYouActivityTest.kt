/*
 * Robolectric tests of ForYouActivity, which shows one promoted TikTok user at a time and offers
 * Follow, Skip, Refresh and Message. Each test seeds TTFollowPromotion rows through
 * AppRoute.parse, or a ready list in the promo_users pref, and sets prefs and Hawk values before
 * opening the screen. It then clicks, waits with AppRoute.idleUntil, and checks the shown handle,
 * the Hawk star and skip counters and the Parse rows. Rows made by promotion() are remembered in
 * rows so clean() can delete them; clean() also ends the chat service and clears the Hawk
 * counters, so no test sees another's state.
 */
package com.quavolia.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.quavolia.activity.ScreenKit.prefs
import com.quavolia.activity.ScreenKit.uid
import com.quavolia.activity.chat.ChatMessageActivity
import com.quavolia.activity.login.LoginActivity
import com.quickblox.chat.QBChatService
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.chat.model.QBDialogType
import com.quickblox.users.QBUsers
import com.quickblox.users.model.QBUser
import com.tikfans.app.AppRoute
import com.tikfans.app.R
import org.json.JSONArray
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
class ForYouActivityTest {
    /**
     * Object ids that Parse returned for the promotion rows this test made; clean() deletes each
     * one after the test.
     */
    private val rows = ArrayList<String>()

    /** A TTFollowPromotion row of this test; the newest row comes first in the app's list. */
    private fun promotion(uniqueId: String, target: Int = 3): String = AppRoute.parse(
        "POST", "classes/TTFollowPromotion",
        JSONObject().put("uniqueId", uniqueId).put("userId", uniqueId + "_id").put("coversMedium", "x").put("follow_target", target)
    ).getString("objectId").also { rows += it }

    /**
     * Builds the JSON array string kept in the promo_users pref, one promotion per (userId,
     * uniqueId) pair, each with follow_target 3. The screen then shows the pairs in the given
     * order without any Parse rows, as the follow test's first, second and third users show.
     */
    private fun stored(vararg users: Pair<String, String>) = JSONArray(users.map { (userId, uniqueId) ->
        JSONObject().put("userId", userId).put("uniqueId", uniqueId).put("coversMedium", "x").put("follow_target", 3)
    }).toString()

    /**
     * Sets is_qb_signup_new before building, so the screen counts the user as signed up;
     * aSignedOutUserIsSentToLogin builds without this flag and is sent to LoginActivity instead.
     * setup() runs the activity through create, start and resume.
     */
    private fun open(): ActivityController<ForYouActivity> {
        prefs.edit().putBoolean("is_qb_signup_new", true).commit()
        return Robolectric.buildActivity(ForYouActivity::class.java).setup()
    }

    /**
     * The handle now on screen, which the tests expect as "@" plus the promotion's uniqueId.
     */
    private fun ForYouActivity.user() = findViewById<TextView>(R.id.tvUserName).text.toString()

    /**
     * Some starts come only after asynchronous work, so the started intents are polled.
     * nextStartedActivity removes what it returns, which is why the first hit is kept in started;
     * the result is null if nothing was started while idleUntil waited.
     */
    private fun ForYouActivity.next(): Intent? {
        var started: Intent? = null
        AppRoute.idleUntil { shadowOf(this).nextStartedActivity?.also { started = it } != null }
        return started
    }

    @After
    fun clean() {
        rows.forEach { AppRoute.parse("DELETE", "classes/TTFollowPromotion/$it") }
        // QBChatService.getInstance() is one shared instance, so it is destroyed to keep a chat
        // session from reaching the next test.
        QBChatService.getInstance().destroy()
        listOf("skip_count", "user_stars").forEach { Hawk.delete(it) }
    }

    @Test
    fun promotionsComeFromParseSkipShowsTheNextAndTheFirstOfFourSkipsPlaysTheRewardedAd() {
        val older = uid("fy_old")
        val newer = uid("fy_new")
        promotion(older)
        promotion(newer)
        // With reward_video 3 and no stars, the rewarded ad played on the first skip brings
        // user_stars to exactly 3.
        prefs.edit().putInt("reward_video", 3).commit()
        Hawk.put("user_stars", 0)
        val a = open().get()
        // Waits until the older row has loaded too, so both promotions are in the list; the newer
        // one, made last, is shown first.
        assertTrue(AppRoute.idleUntil { a.promotionUsers.any { it.uniqueId == older } })
        assertEquals("@$newer", a.user())
        // The pink Follow control takes the tap and spans its label
        val follow = a.findViewById<View>(R.id.ivFollow)
        assertTrue(a.findViewById<View>(R.id.tvFollow).width in 1..follow.width && follow.height > 0)

        // First skip: skip_count becomes 1, the ad adds 3 stars, the skipped uniqueId joins the
        // user_skip_ids pref and the older promotion moves up.
        a.findViewById<View>(R.id.ivSkip).performClick()
        assertTrue(AppRoute.idleUntil { Hawk.get("user_stars", 0) == 3 })
        assertEquals("@$older", a.user())
        assertEquals(1, Hawk.get<Int>("skip_count"))
        assertTrue(prefs.getString("user_skip_ids", "")!!.contains(newer))

        // Refresh reloads from Parse without the skipped promotion.
        val fresh = uid("fy_fresh")
        // This row is now the newest, so after Refresh it is shown first, and the list holds fresh
        // and older but not the skipped newer one.
        promotion(fresh)
        a.findViewById<View>(R.id.cvRefresh).performClick()
        assertTrue(AppRoute.idleUntil { a.user() == "@$fresh" })
        assertFalse(a.promotionUsers.any { it.uniqueId == newer })

        // The second skip passes over fresh back to older. The 1.5 s idle, with a condition that
        // never holds, gives a late reward time to arrive; stars stay at 3 while skip_count
        // reaches 2, so this skip played no ad.
        a.findViewById<View>(R.id.ivSkip).performClick()
        AppRoute.idleUntil(1500) { false }
        assertEquals("@$older", a.user())
        assertEquals(2, Hawk.get<Int>("skip_count"))
        assertEquals(3, Hawk.get("user_stars", 0))
    }

    @Test
    fun followOpensTheProfileAndOnlyAFollowSeenOnReturnLowersTheTargetAndEarnsAStar() {
        val ignored = uid("fy_ignored")
        val followed = uid("fy_followed")
        val ignoredRow = promotion(ignored)
        val followedRow = promotion(followed)
        // user_id is the signed-in handle that the not-followed dialog names, base_url is the
        // address the screen's requests use, and promo_users fixes the order: ignored, then
        // followed, then next.one.
        prefs.edit().putString("user_id", "lena.marsh").putString("base_url", "http://127.0.0.1:8089/")
            .putString("promo_users", stored("1" to ignored, "2" to followed, "3" to "next.one")).commit()
        Hawk.put("user_stars", 0)
        val c = open()
        val a = c.get()
        assertEquals("@$ignored", a.user())

        a.findViewById<View>(R.id.ivFollow).performClick()
        // Follow opens the shown user's TikTok profile; the screen checks the outcome only when it
        // resumes.
        assertEquals("https://www.tiktok.com/@$ignored", a.next()!!.dataString)
        // Back with the profile's following count unchanged: not followed.
        c.pause().resume()
        // A missed follow is reported with a dialog, which shows after the resume's check
        // completes.
        assertTrue(AppRoute.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val message = ScreenKit.dialogText()
        // The message must carry the signed-in handle with exactly one "@", so a handle is never
        // prefixed twice.
        assertTrue(message, message.contains("@lena.marsh") && !message.contains("@@"))
        // Idles the main looper so the dialog is laid out before its OK button's size is read.
        shadowOf(Looper.getMainLooper()).idle()
        val ok = ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivOK)
        assertTrue(ok.width > 0 && ok.height > 0) // the pink OK under its white label shows
        // After a missed follow the next promotion shows anyway, and no star is given.
        assertEquals("@$followed", a.user())
        assertEquals(0, Hawk.get("user_stars", 0))

        a.findViewById<View>(R.id.ivFollow).performClick()
        assertEquals("https://www.tiktok.com/@$followed", a.next()!!.dataString)
        // The stand-in's count never changes, so the count saved before this follow is set one lower.
        prefs.edit().putInt("user_following", prefs.getInt("user_following", 0) - 1).commit()
        c.pause().resume()
        // Resuming now finds the following count one above the saved value, so the follow counts
        // and one star is added.
        assertTrue(AppRoute.idleUntil { Hawk.get("user_stars", 0) == 1 })
        // The followed user's row drops from 3 to 2. The stored list's userId "2" matches no row,
        // so the match goes by uniqueId; the ignored row keeps 3.
        assertEquals(2, AppRoute.parse("GET", "classes/TTFollowPromotion/$followedRow").getInt("follow_target"))
        assertEquals(3, AppRoute.parse("GET", "classes/TTFollowPromotion/$ignoredRow").getInt("follow_target"))
        // With both earlier users done, the third stored user is shown.
        assertEquals("@next.one", a.user())
    }

    @Test
    fun messageSignsIntoChatAndOpensAConversationWithThePromotedUser() {
        // A QuickBlox user whose customData has the user JSON shape the app keeps in
        // user_data_new, with the password that AppRoute.password derives from the login.
        fun qbUser(login: String) = QBUser().apply {
            this.login = login
            password = AppRoute.password(login)
            customData = JSONObject().put("user", JSONObject().put("id", login).put("uniqueId", login)).toString()
        }
        val me = uid("qb_me")
        // Signing up the promoted user first gives it an id to look for in the new dialog's
        // occupants.
        val them = QBUsers.signUp(qbUser(uid("qb_them"))).perform()
        QBUsers.signUp(qbUser(me)).perform()
        // The screen signs in with the saved user, so that user is signed up beforehand; the
        // promotion's userId is the other user's QuickBlox login, which is the only link from the
        // promotion to whom to message.
        prefs.edit().putString("user_data_new", qbUser(me).customData)
            .putString("promo_users", stored(them.login to "promoted.one")).commit()
        val a = open().get()

        a.findViewById<View>(R.id.ivChatMsg).performClick()
        val chat = a.next()!!
        // Message signs in first, setting is_qb_signin_new and keeping the QBUser in Hawk under
        // qb_user_data, then opens ChatMessageActivity with a private dialog holding the promoted
        // user.
        assertEquals(ChatMessageActivity::class.java.name, chat.component!!.className)
        val dialog = chat.getSerializableExtra("extra_dialog") as QBChatDialog
        assertEquals(QBDialogType.PRIVATE, dialog.type)
        assertTrue(dialog.occupants.contains(them.id))
        assertTrue(prefs.getBoolean("is_qb_signin_new", false))
        assertEquals(me, Hawk.get<QBUser>("qb_user_data").login)
    }

    @Test
    fun overTheFakeTargetOnlyPaidPromotionsShowAndComeFirst() {
        val small = uid("fy_small")
        val paid = uid("fy_paid")
        val unpaid = uid("fy_unpaid")
        promotion(small, target = 2)
        promotion(paid)
        promotion(unpaid)
        // A purchase for the paid user's uniqueId; is_fake_purchase false marks it as not fake.
        val purchase = AppRoute.parse("POST", "classes/TTPurchase", JSONObject().put("unique_id", paid).put("is_fake_purchase", false))
        // With fake_promotion_target 2, a promotion wanting more than 2 follows needs such a
        // purchase: small (target 2) shows, paid (3, purchased) shows ahead of it, and unpaid (3)
        // does not.
        Hawk.put("fake_promotion_target", 2)
        try {
            val a = open().get()
            assertTrue(AppRoute.idleUntil { a.promotionUsers.any { it.uniqueId == small } })
            // Parse may hold rows from other tests too, so only this test's three are compared.
            val mine = a.promotionUsers.map { it.uniqueId }.filter { it in listOf(small, paid, unpaid) }
            assertEquals(listOf(paid, small), mine)
            assertEquals("@$paid", a.user())
        } finally {
            Hawk.delete("fake_promotion_target")
            AppRoute.parse("DELETE", "classes/TTPurchase/" + purchase.getString("objectId"))
        }
    }

    @Test
    fun messageWithoutASavedUserLeavesNoProgress() {
        // user_data_new is not valid JSON, so no user can be read; Message must then leave no
        // progress dialog showing.
        prefs.edit().putString("user_data_new", "{not json").putString("promo_users", stored("1" to "promoted.one")).commit()
        val a = open().get()
        a.findViewById<View>(R.id.ivChatMsg).performClick()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun aSignedOutUserIsSentToLogin() {
        // Built without open(), so is_qb_signup_new is unset: the screen starts LoginActivity and
        // finishes itself.
        val a = Robolectric.buildActivity(ForYouActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
        assertNull(ShadowDialog.getLatestDialog()) // no promotions are loaded for a signed-out user
    }
}
