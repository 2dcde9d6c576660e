/*
 * Robolectric tests of BuyActivity. They check that the seven store products are listed with
 * amounts, discounts and prices, and that a cancelled or unverifiable purchase adds no stars. Each
 * test opens the screen and waits for the product list. clean clears the test purchase, the stored
 * stars and the user's TTPurchase records so no state carries into the next test.
 */
package com.quavolia.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.orhanobut.hawk.Hawk
import com.quavolia.activity.ScreenKit.prefs
import com.quavolia.activity.ScreenKit.shown
import com.quavolia.activity.ScreenKit.uid
import com.tikfans.app.AppRoute
import com.tikfans.app.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BuyActivityTest {
    private val me = uid("buyer")

    private fun open(): BuyActivity {
        val a = Robolectric.buildActivity(BuyActivity::class.java).setup().get()
        // The products arrive asynchronously, so the screen waits until all seven are loaded;
        // idleUntil must report true or the test fails.
        assertTrue(AppRoute.idleUntil { a.buyModels.size == 7 })
        return a
    }

    private fun BuyActivity.row(position: Int) = ScreenKit.row(findViewById<RecyclerView>(R.id.rvBuyStars), position)

    @After
    fun clean() {
        // With no test purchase set, a purchase ends as cancelled, as the first click in the
        // second test shows.
        BillingClient.setPurchaseForTest(null)
        Hawk.delete("user_stars")
        ScreenKit.delete("TTPurchase", JSONObject().put("unique_id", me))
    }

    @Test
    fun theStoreProductsAreListedByPriceWithRisingDiscounts() {
        val a = open()
        // Row 0 has no discount label, so only the amount and price are shown.
        assertEquals(listOf("50", "$0.99"), shown(a.row(0)))
        assertEquals(listOf("150", "10% off", "$2.49"), shown(a.row(1)))
        assertEquals(listOf("10,000", "60% off", "$79.99"), shown(a.row(6)))
    }

    @Test
    fun aCancelledOrUnsignedPurchaseAddsNoStarsAndTheUnsignedOneIsRecordedAsFake() {
        // getUserKey returns this user_id, so the purchase record is filed under me.
        prefs.edit().putString("user_id", me).commit()
        // A starting balance of 7 lets the final asserts show that neither purchase changed the
        // stars.
        Hawk.put("user_stars", 7)
        val a = open()

        a.row(1).performClick()
        assertEquals("Buy 150 stars for $2.49?", ScreenKit.dialogText())
        ScreenKit.tapYes()
        assertTrue(AppRoute.idleUntil { ShadowToast.getTextOfLatestToast() == "In-App Purchase cancel" })

        // A purchase that Play did not sign (the test can't sign one): TTUtility refuses it.
        BillingClient.setPurchaseForTest(Purchase(JSONObject().put("orderId", "GPA.3301-0000-1111-22222")
            .put("productId", "com.tikfans.150").put("purchaseToken", "t".repeat(40)).put("purchaseState", 0)
            .put("acknowledged", false).toString(), "c2lnbmVkIGJ5IG5vIGtleQ=="))
        // Same row as before, now with a purchase whose signature fails verification.
        a.row(1).performClick()
        ScreenKit.tapYes()
        assertTrue(AppRoute.idleUntil { ShadowToast.getTextOfLatestToast() == "Invalid Purchase" })
        // The record is written asynchronously, so the test waits for exactly one row before
        // reading it.
        assertTrue(AppRoute.idleUntil { ScreenKit.rows("TTPurchase", JSONObject().put("unique_id", me)).length() == 1 })
        val record = ScreenKit.rows("TTPurchase", JSONObject().put("unique_id", me)).getJSONObject(0)
        // A refused purchase is recorded with is_fake_purchase true and is_star_allow false.
        assertTrue(record.getBoolean("is_fake_purchase"))
        assertFalse(record.getBoolean("is_star_allow"))
        assertEquals(7, Hawk.get<Int>("user_stars"))
        // The stars label must still show the unchanged stored balance.
        assertEquals("7", a.findViewById<TextView>(R.id.tvFragmentStars).text.toString())
    }
}
