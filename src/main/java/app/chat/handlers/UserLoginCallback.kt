/*
 * Handles the account login result. A successful user is stored in Hawk and passed to
 * ChatDialogsActivity.loginUser for the chat login step. A failure closes the progress dialog,
 * logs the error and shows it, unless it is an authorization failure.
 */
package app.chat.handlers

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.common.DialogHelper
import com.orhanobut.hawk.Hawk
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser
import com.quavolia.activity.chat.ChatDialogsActivity
import com.quavolia.model.UserInfo

class UserLoginCallback(
    private val userId: String,
    private val activity: ChatDialogsActivity,
    info: UserInfo?,
    user: QBUser
) :
    QBEntityCallback<QBUser> {

    override fun onSuccess(user: QBUser?, bundle: Bundle?) {
        // A null user throws here, before anything is stored.
        Log.e("TAG", "user " + user!!.login)
        Hawk.put("qb_user_data", user)
        Hawk.put("extra_qb_id", user.id)

        ChatDialogsActivity.loginUser(activity, user, userId)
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
        // The check ignores case on the exception text, so any form of Unauthorized stays silent.
        if (!errorMessage.contains("Unauthorized", ignoreCase = true))
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
    }
}
