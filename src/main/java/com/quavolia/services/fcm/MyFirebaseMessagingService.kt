/*
 * Handles two Firebase Messaging callbacks. onMessageReceived reads the data payload's title and
 * message and posts a notification that opens ChatDialogsActivity, choosing a normal or ".silent"
 * channel from NotificationSettings. onNewToken saves the token in preferences and, when a user id
 * is stored, reads the cached user JSON and queries Parse for the matching TTFollowPromotion row,
 * handing the token and user to FcmTokenUpdater as the query callback.
 */
package com.quavolia.services.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.common.PrefsHelper
import app.common.decodePrefValue
import app.follow2.FcmTokenUpdater
import app.main.settings.notification.NotificationSettings
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.tikfans.app.R
import com.quavolia.activity.chat.ChatDialogsActivity
import com.quavolia.model.UserInfo

/**
 * Shows incoming FCM messages as notifications and stores new FCM tokens.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    private val TAG: String = MyFirebaseMessagingService::class.java.simpleName

    /**
     * [onMessageReceived]Called when message is received.
     *
     * @param remoteMessage RemoteMessage object.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "remoteMessage" + remoteMessage)

        // Only the data map is read, not the message's notification part; a missing key falls back
        // to the default text.
        val title: String = remoteMessage.data["title"] ?: "Message"
        val text: String = remoteMessage.data["message"] ?: "You've received message!"

        // Create an intent which triggers when the notification is tapped.
        val intent = Intent(this, ChatDialogsActivity::class.java)

        val appContext = applicationContext
        // Silent mode uses its own channel id with ".silent" appended, because an app can't change
        // a channel's sound after creating it, so silent and normal alerts need separate channels.
        val channelId: String =
            if (NotificationSettings.isSilentNotification(appContext)) {
                appContext.getString(R.string.default_notification_channel_id) + ".silent"
            } else {
                appContext.getString(R.string.default_notification_channel_id)
            }

        // FLAG_ONE_SHOT means this PendingIntent can be sent only once; request code 0 is the same
        // for every message.
        val pending = PendingIntent.getActivity(
            appContext,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        val notificationBuilder = NotificationCompat.Builder(
            appContext,
            channelId
        )
        notificationBuilder.setSmallIcon(R.drawable.icn_notification)
        notificationBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                appContext.resources,
                R.mipmap.ic_launcher_round
            )
        )
        notificationBuilder.setContentTitle(title)
        // BigTextStyle lets a long message expand in full instead of being cut to one line.
        val bigStyle = NotificationCompat.BigTextStyle()
        bigStyle.bigText(text)
        notificationBuilder.setStyle(bigStyle)
        notificationBuilder.setColor(ContextCompat.getColor(appContext, R.color.colorPrimary))
        notificationBuilder.setAutoCancel(true)
        // Below Oreo this per-notification sound applies; on Oreo and later the channel's sound
        // settings govern instead.
        notificationBuilder.setSound(
            if (NotificationSettings.isSilentNotification(appContext)) null else Settings.System.DEFAULT_NOTIFICATION_URI
        )
        // With the fixed id below, a message arriving while the last one is still shown updates it
        // without sounding again.
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setContentIntent(pending)
        val notificationManager =
            appContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling createNotificationChannel for an id that already exists leaves its settings
            // as first created, so each message can safely repeat this.
            val channel = NotificationChannel(
                channelId,
                appContext.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            /*Silent notifications [NotificationSettings.isSilentNotification] with FCM*/
            if (NotificationSettings.isSilentNotification(appContext)) {
                channel.enableLights(false)
                channel.setSound(null, null)
                channel.enableVibration(false)
            }
            notificationManager.createNotificationChannel(channel)
        }

        // Every message uses id 999, so only one notification from this service is shown at a time
        // and each new one replaces the last.
        notificationManager.notify(
            999 /* ID of notification */,
            notificationBuilder.build()
        )
    }

    /**
     * [onNewToken]Called when a new FCM registration token is issued.
     *
     * @param token FCM Token.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "FCM Token" + token)

        val prefs = PrefsHelper.myPref
        // A null user id means no stored user, so the token is only saved locally and Parse is not
        // updated.
        val userId = prefs.getString("user_id", null)

        // Save the token to shared preference.
        PrefsHelper.putValue(prefs, "fcm_token", token)

        if (userId != null) {
            // An empty stored string or malformed JSON leaves user null, and FcmTokenUpdater then
            // receives null.
            val user = try {
                val userString = PrefsHelper.myPref.getString(
                    "user_data_new",
                    ""
                ).decodePrefValue()
                if (userString.isEmpty()) {
                    null
                } else {
                    Gson().fromJson<UserInfo>(
                        userString,
                        UserInfo::class.java
                    )
                }
            } catch (e: JsonSyntaxException) {
                null
            }
            // Completion callback for FcmTokenUpdater; it only logs.
            val onTokenUpdated: () -> Unit = { Log.d(TAG, "updated fcm token") }

            // Update to parse server.
            if (token.isNotEmpty()) {
                // Finds the first TTFollowPromotion row whose uniqueId equals the stored user id;
                // the lookup runs in the background and FcmTokenUpdater handles its result.
                val query = ParseQuery<ParseObject>("TTFollowPromotion")
                query.whereEqualTo("uniqueId", userId)
                query.getFirstInBackground(
                    FcmTokenUpdater(
                        token,
                        onTokenUpdated,
                        user
                    )
                )
            }
        }
    }

}
