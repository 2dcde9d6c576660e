/*
 * Finishes the chat login step. On success it stores the user, closes the shared progress dialog
 * and hands control back to ChatDialogsActivity.onLoginSuccess. On error it closes the dialog,
 * then treats an already-logged-in reply as success or shows the error text.
 */
package app.chat.handlers

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.chat.paging.ChatSessionManager
import app.chat.callback.QbCallback
import app.common.DialogHelper
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser
import com.quavolia.activity.chat.ChatDialogsActivity

class ChatLoginCallback(private val activity: ChatDialogsActivity, private val user: QBUser) :
    QbCallback {

    override fun onSuccess(result: Any?, bundle: Bundle?) {
        // The user is saved before onLoginSuccess runs, so the session already holds this user
        // when the activity continues.
        ChatSessionManager.saveUser(user)
        try {
            if (DialogHelper.dialog.isShowing()) {
                DialogHelper.dialog.dismiss();
            }
        } catch (e: Exception) {
            // the dialog may not have been created yet
        }

        ChatDialogsActivity.onLoginSuccess(activity)
    }

    override fun onError(responseException: QBResponseException) {

        try {
            if (DialogHelper.dialog.isShowing()) {
                DialogHelper.dialog.dismiss();
            }
        } catch (e: Exception) {
            // the dialog may not have been created yet
        }
        Log.e("TAG", "error $responseException")

        val errorMessage = "$responseException"

        // The match is made on the exception's string form, so a reply saying the chat is already
        // logged in continues as a normal login.
        if (errorMessage.contains("You have already logged in chat")) {
            ChatDialogsActivity.onLoginSuccess(activity)
        } else
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
    }
}
