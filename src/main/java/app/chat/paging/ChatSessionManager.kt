/*
 * Stores the chat user field by field through PrefsHelper, reports whether a user is stored, and
 * reads back any single saved value.
 */
package app.chat.paging

import android.text.TextUtils
import app.common.PrefsHelper
import com.quickblox.users.model.QBUser

/**
 * Keeps the signed-in QuickBlox chat user in the app preferences, under the qb_user_* keys that
 * ChatHelper.currentUser reads back.
 */
object ChatSessionManager {

    fun saveUser(user: QBUser) {
        val preferences = PrefsHelper.preferences
        PrefsHelper.putValue(preferences, "qb_user_id", user.id)
        PrefsHelper.putValue(preferences, "qb_user_login", user.login)
        PrefsHelper.putValue(preferences, "qb_user_password", user.password)
        PrefsHelper.putValue(preferences, "qb_user_full_name", user.fullName)
        // Tags are kept as one comma-separated string
        PrefsHelper.putValue(preferences, "qb_user_tags", user.tags?.let { TextUtils.join(",", it) })
    }

    fun hasUser(): Boolean {
        // Both id and login must be present; the other qb_user_* keys are not checked.
        return PrefsHelper.preferences.contains("qb_user_id") && PrefsHelper.preferences.contains("qb_user_login")
    }

    fun get(key: String): Any? {
        // Reads the whole preference map to fetch one key; a missing key gives null.
        return PrefsHelper.preferences.all[key]
    }
}
