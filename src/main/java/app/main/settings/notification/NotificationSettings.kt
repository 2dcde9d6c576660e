/*
 * Answers the silent-notification question with a constant, whatever context is passed in.
 */
package app.main.settings.notification

import android.content.Context

/**
 * Notification settings read by the FCM service. Nothing in the app stores a silent setting, so
 * notifications are never silent.
 */
object NotificationSettings {
    fun isSilentNotification(context: Context): Boolean = false
}
