/*
 * user() signs up a fresh QBUser and hands it back with its password, which dialog() uses to sign
 * in before creating a dialog through the REST API. chatLogin() and say() use the chat connection,
 * which holds one login at a time. say() therefore logs in as the speaker and out again, and a
 * test that then opens a screen logs its own user in after the last say().
 */
package com.quavolia.activity.chat

import android.os.Bundle
import app.common.PrefsHelper
import com.google.gson.Gson
import com.quavolia.model.DialogPhotos
import com.quickblox.chat.QBChatService
import com.quickblox.chat.QBRestChatService
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.chat.model.QBChatMessage
import com.quickblox.chat.model.QBDialogType
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.QBUsers
import com.quickblox.users.model.QBUser
import com.tikfans.app.AppRoute
import org.junit.Assert.assertTrue

/**
 * The chat tests' own data in the QuickBlox stand-in: users as LoginActivity signs them up (login = TikTok
 * id, password = its MD5 hex as the app writes it, full name = uniqueId), dialogs as ForYou makes them, and
 * messages said by either side. Logins are new on every call, since the stand-in's store outlives a test.
 */
object ChatData {
    /**
     * Added to the login so that two users made within the same millisecond still differ; it is
     * reused in the full name.
     */
    private var count = 0

    fun user(): QBUser {
        val id = "tc${System.currentTimeMillis()}${++count}"
        val user = QBUser(id, AppRoute.password(id)).apply { fullName = "tc.user$count" }
        // The password is copied onto the signed-up user because signIn and chatLogin are later
        // given this object.
        return QBUsers.signUp(user).perform().also { it.password = user.password }
    }

    /** The pref that Login writes for [user], which ChatDialogsActivity reads to sign in. */
    fun loginPref(user: QBUser) = PrefsHelper.putValue(PrefsHelper.preferences, "user_data_new",
        """{"user":{"id":"${user.login}","uniqueId":"${user.fullName}"}}""")

    /** [me] signs in and opens a dialog with [other], named and pictured as ForYou does. */
    fun dialog(me: QBUser, other: QBUser, type: QBDialogType = QBDialogType.PRIVATE): QBChatDialog {
        // The dialog is created in the session of me, who must therefore be signed in first.
        QBUsers.signIn(me).perform()
        return QBRestChatService.createChatDialog(QBChatDialog().apply {
            name = other.fullName
            this.type = type
            // The dialog's photo field is a JSON list with an empty picture for each of the two
            // users.
            photo = Gson().toJson(listOf(DialogPhotos(me.id, ""), DialogPhotos(other.id, "")))
            setOccupantsIds(listOf(other.id))
        }).perform()
    }

    /** Logs [user] into the chat (only one user at a time can be). */
    fun chatLogin(user: QBUser) {
        // Logs out any earlier user first, since the connection holds only one login.
        QBChatService.getInstance().logout()
        QBChatService.getInstance().login(user, object : QBEntityCallback<Void?> {
            override fun onSuccess(result: Void?, params: Bundle?) {}
            // A failed login fails the test.
            override fun onError(e: QBResponseException?) = throw AssertionError(e)
        })
        // The login completes asynchronously, so the test waits for isLoggedIn.
        assertTrue(AppRoute.idleUntil { QBChatService.getInstance().isLoggedIn })
    }

    /** [user] sends [bodies] in [dialog], one second apart, ending at [last] (s); the chat is left logged out. */
    fun say(user: QBUser, dialog: QBChatDialog, vararg bodies: String, last: Long = System.currentTimeMillis() / 1000) {
        chatLogin(user)
        bodies.forEachIndexed { i, text ->
            dialog.sendMessage(QBChatMessage().apply {
                body = text
                isSaveToHistory = true
                // Times end at last and step back one second each: three bodies with last 100 are
                // sent at 98, 99 and 100.
                dateSent = last - bodies.size + 1 + i
            })
        }
        // Leaves no one logged in, so the next chatLogin starts clean.
        QBChatService.getInstance().logout()
    }
}
