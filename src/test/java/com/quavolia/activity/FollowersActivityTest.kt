/*
 * Robolectric tests of follower promotions in FollowersActivity. A free promotion takes stars and
 * adds to the saved target. Past the free cap, only a user with a real purchase may promote, and
 * that user gets the bonus percent. Too few stars leads to the Buy screen, and a broken saved user
 * leaves chat inert. open stores a signed-in user and a star balance before launching the screen,
 * and clean deletes promotions, purchase records and Hawk keys afterwards.
 */
package com.quavolia.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import com.quavolia.activity.ScreenKit.prefs
import com.quavolia.activity.ScreenKit.uid
import com.tikfans.app.AppRoute
import com.tikfans.app.R
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FollowersActivityTest {
    private val me = uid("promoter")
    /**
     * Filter for this user's TTFollowPromotion rows; its userId equals the id that open saves.
     */
    private val mine = JSONObject().put("userId", me + "_id")

    /** Signed in as [me] with [stars]; promotions of up to [freeCap] followers are free. */
    private fun open(stars: Int, freeCap: Int): FollowersActivity {
        val user = JSONObject().put("id", me + "_id").put("uniqueId", me).put("avatarLarger", "x")
        // The user is saved as JSON under user_data_new, the same key FollowingCountCallback
        // writes.
        prefs.edit().putString("user_id", me).putString("user_data_new", JSONObject().put("user", user).toString())
            .putInt("max_free_promo", freeCap).commit()
        Hawk.put("user_stars", stars)
        return Robolectric.buildActivity(FollowersActivity::class.java).setup().get()
    }

    /** Taps the package of 5 followers for 10 stars. */
    private fun FollowersActivity.tapFiveFollowers() =
        ScreenKit.row(findViewById<RecyclerView>(R.id.rvGetFollowers), 1).performClick()

    /**
     * Reads follow_target from the user's first promotion row and throws if there is no row.
     */
    private fun target() = ScreenKit.rows("TTFollowPromotion", mine).getJSONObject(0).getInt("follow_target")

    @After
    fun clean() {
        ScreenKit.delete("TTFollowPromotion", mine)
        ScreenKit.delete("TTPurchase", JSONObject().put("unique_id", me))
        // followers_promo is deleted as well, because one test sets it.
        listOf("user_stars", "followers_promo").forEach { Hawk.delete(it) }
    }

    @Test
    fun aFreePromotionSavesTheTargetTakesTheStarsAndAddsToAnExistingPromotion() {
        val a = open(stars = 100, freeCap = 1000)
        a.tapFiveFollowers()
        assertEquals("Get 5 followers for 10 stars ?", ScreenKit.dialogText())
        ScreenKit.tapYes()
        // Five followers for 10 stars takes the balance from 100 to 90.
        assertTrue(AppRoute.idleUntil { Hawk.get("user_stars", 0) == 90 })
        assertEquals(5, target())
        // extra_current_follow tracks the saved target.
        assertEquals(5, prefs.getInt("extra_current_follow", 0))
        assertTrue(ScreenKit.dialogText().endsWith(a.getString(R.string.msg_start_follower)))

        // A second purchase adds to the same promotion: the target goes from 5 to 10 and the stars
        // from 90 to 80.
        a.tapFiveFollowers()
        ScreenKit.tapYes()
        assertTrue(AppRoute.idleUntil { Hawk.get("user_stars", 0) == 80 })
        assertEquals(10, target())
        assertEquals(10, prefs.getInt("extra_current_follow", 0))
    }

    @Test
    fun overTheFreeCapOnlyABuyerPromotesAndGetsTheBonusPercent() {
        // A 50 percent bonus, which applies only once the user counts as a buyer.
        Hawk.put("followers_promo", 50)
        // A cap of 4 puts the 5-follower package over the free limit.
        val a = open(stars = 100, freeCap = 4)
        a.tapFiveFollowers()
        ScreenKit.tapYes()
        assertTrue(AppRoute.idleUntil { ShadowToast.getTextOfLatestToast() == "You are invalid user!" })
        // The refusal leaves the stars untouched and creates no promotion.
        assertEquals(100, Hawk.get<Int>("user_stars"))
        assertEquals(0, ScreenKit.rows("TTFollowPromotion", mine).length())

        // A TTPurchase record that is not fake makes this user a buyer.
        AppRoute.parse("POST", "classes/TTPurchase", JSONObject().put("unique_id", me).put("is_fake_purchase", false))
        a.tapFiveFollowers()
        ScreenKit.tapYes()
        // The stars still fall by 10; only the target grows, since 5 × 1.5 = 7.5 rounds up to 8.
        assertTrue(AppRoute.idleUntil { Hawk.get("user_stars", 0) == 90 })
        assertEquals(8, target()) // 5 followers at 150 %, rounded up
    }

    @Test
    fun chatWithoutASavedUserLeavesNoProgress() {
        // Malformed JSON under user_data_new means the activity starts without a user.
        prefs.edit().putString("user_data_new", "{not json").putBoolean("is_qb_signup_new", true).commit()
        val a = Robolectric.buildActivity(FollowersActivity::class.java).setup().get()
        assertNull(FollowersActivity.viewModelOf(a).userDataModel.value)
        a.findViewById<View>(R.id.llChat).performClick()
        // No dialog, progress or otherwise, may be left showing after the tap.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun tooFewStarsOffersTheBuyScreen() {
        // 9 stars is one short of the 10-star package.
        val a = open(stars = 9, freeCap = 1000)
        a.tapFiveFollowers()
        assertEquals(a.getString(R.string.msg_insufficient_stars), ScreenKit.dialogText())
        ScreenKit.tapYes()
        // Accepting the dialog opens BuyActivity, and the balance stays at 9.
        assertEquals(BuyActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertEquals(9, Hawk.get<Int>("user_stars"))
    }
}
