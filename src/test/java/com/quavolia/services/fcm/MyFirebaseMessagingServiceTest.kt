/*
 * Robolectric tests of the Firebase messaging service, fed the intents Firebase would deliver. A
 * MESSAGING_EVENT must post notification 999, which opens ChatDialogsActivity. A NEW_TOKEN must
 * store the token in the preferences and write it to the user's TTFollowPromotion row on the Parse
 * Server. rows and deleteRows query and clear that class by uniqueId. The token case clears both
 * users before and after, so rows left from earlier runs cannot decide the result.
 */
package com.quavolia.services.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.common.PrefsHelper
import com.quavolia.activity.chat.ChatDialogsActivity
import com.tikfans.app.AppRoute
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    /** Hands [intent] to the service as Firebase does. */
    private fun deliver(intent: Intent) {
        // create then startCommand(0, 1) hands the intent in through onStartCommand, as a start
        // from outside would.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun messagePostsNotification999ThatOpensChatDialogs() {
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        deliver(Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Hi").putExtra("message", "hello there"))
        // The id is always 999, so a second message replaces the first instead of adding one; the
        // size of 1 below checks this.
        val notification = manager.getNotification(999)
        assertEquals("Hi", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("hello there", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        // savedIntent is the intent wrapped in the notification's PendingIntent.
        assertEquals(ChatDialogsActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // a message without data gets the default text and replaces the one shown
        deliver(Intent("com.google.firebase.MESSAGING_EVENT"))
        assertEquals(1, manager.size())
        assertEquals("Message", manager.getNotification(999).extras.getString(Notification.EXTRA_TITLE))
        assertEquals("You've received message!", manager.getNotification(999).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
    }

    /**
     * The where clause is URL-encoded JSON matching uniqueId; results holds the matching rows.
     */
    private fun rows(uniqueId: String): JSONArray = AppRoute.parse("GET", "classes/TTFollowPromotion?where=" +
        URLEncoder.encode(JSONObject().put("uniqueId", uniqueId).toString(), "UTF-8")).getJSONArray("results")

    private fun deleteRows(uniqueId: String) {
        val found = rows(uniqueId)
        for (i in 0 until found.length()) AppRoute.parse("DELETE", "classes/TTFollowPromotion/" + found.getJSONObject(i).getString("objectId"))
    }

    private fun newToken(userId: String, token: String) {
        PrefsHelper.putValue(PrefsHelper.preferences, "user_id", userId)
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token))
        // The token is read back right away, so it must be stored during delivery. The write to
        // the server is awaited separately with idleUntil.
        assertEquals(token, PrefsHelper.preferences.getString("fcm_token", null))
    }

    @Test
    fun newTokenIsStoredAndSavedToTheUsersPromotionRow() {
        val users = listOf("ta.fcm.row", "ta.fcm.new")
        users.forEach(::deleteRows)
        try {
            AppRoute.parse("POST", "classes/TTFollowPromotion", JSONObject().put("uniqueId", "ta.fcm.row").put("follow_target", 0))
            newToken("ta.fcm.row", "ta-token-1")
            // The write to the server ends later, so the query repeats while the looper runs,
            // until fcm_tokens holds the token or 20 s pass.
            assertTrue(AppRoute.idleUntil { rows("ta.fcm.row").optJSONObject(0)?.optString("fcm_tokens") == "ta-token-1" })

            // no row yet: one is made from the stored TikTok user
            PrefsHelper.putValue(PrefsHelper.preferences, "user_data_new", """{"user":{"id":"7001000000000000401","uniqueId":"ta.fcm.new"}}""")
            newToken("ta.fcm.new", "ta-token-2")
            assertTrue(AppRoute.idleUntil { rows("ta.fcm.new").length() == 1 })
            val row = rows("ta.fcm.new").getJSONObject(0)
            assertEquals("ta-token-2", row.getString("fcm_tokens"))
            assertEquals("7001000000000000401", row.getString("userId"))
            // The new row takes userId from user.id in user_data_new and starts with follow_target
            // 0.
            assertEquals(0, row.getInt("follow_target"))
        } finally {
            users.forEach(::deleteRows)
        }
    }
}
