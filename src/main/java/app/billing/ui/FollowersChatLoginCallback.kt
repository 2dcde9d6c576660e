/*
 * Handles the result of the chat login started from the followers screen. Success, or the server's
 * already-logged-in error, marks the chat as logged in on the screen's view model, closes the
 * shared dialog and swaps the followers screen for the dialog list. Only success saves the user.
 * Any other error is toasted.
 */
package app.billing.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.chat.paging.ChatSessionManager
import app.common.DialogHelper
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser
import com.quavolia.activity.FollowersActivity
import com.quavolia.activity.chat.ChatDialogsActivity

internal class FollowersChatLoginCallback(
    private val activity: FollowersActivity,
    private val user: QBUser
) :
    QBEntityCallback<Void> {
    override fun onSuccess(result: Void?, bundle: Bundle?) {
        // Writes id, login, password, full name and tags under the qb_user_* keys before anything
        // else runs.
        ChatSessionManager.saveUser(user)
        FollowersActivity.viewModelOf(activity).onChatLoggedIn()
        try {
            // Errors while closing the dialog are caught so they cannot stop the navigation that
            // follows.
            if (DialogHelper.dialog.isShowing) DialogHelper.dialog.dismiss()
        } catch (ignore: Exception) {

        }
        activity.startActivity(
            Intent(
                activity,
                ChatDialogsActivity::class.java
            )
        )
        activity.finish()
    }

    override fun onError(qbResponseException: QBResponseException) {
        try {
            if (DialogHelper.dialog.isShowing) DialogHelper.dialog.dismiss()
        } catch (ignore: Exception) {

        }
        Log.e(
            "TAG",
            "error $qbResponseException"
        )
        // Matched on text; this branch leaves the stored user as it was, unlike onSuccess.
        if (qbResponseException.toString().contains("You have already logged in chat")) {
            FollowersActivity.viewModelOf(activity).onChatLoggedIn()
            activity.startActivity(
                Intent(
                    activity,
                    ChatDialogsActivity::class.java
                )
            )
            activity.finish()
        } else Toast.makeText(
            activity,
            qbResponseException.toString(),
            Toast.LENGTH_SHORT
        ).show()

    }
}
