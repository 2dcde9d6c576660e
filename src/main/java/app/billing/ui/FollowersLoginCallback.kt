/*
 * Receives the result of the QuickBlox user sign-in from the followers screen. Success stores the
 * returned user and its id in Hawk, then passes the user to FollowersActivity.signInQuickBlox for
 * the chat login. An error closes the shared dialog and shows a toast, unless its text mentions
 * Unauthorized in any case.
 */
package app.billing.ui

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.common.DialogHelper
import com.orhanobut.hawk.Hawk
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser
import com.quavolia.activity.FollowersActivity

class FollowersLoginCallback(
    private val activity: FollowersActivity,
    user: QBUser?,
    userId: String
) :
    QBEntityCallback<QBUser?> {
    override fun onSuccess(user: QBUser?, bundle: Bundle?) {
        Log.e("TAG", "user " + user!!.login)
        Hawk.put("qb_user_data", user)
        // DialogUtils reads this key to tell the current user apart from the other occupant.
        Hawk.put("extra_qb_id", user.id)


        FollowersActivity.signInQuickBlox(activity, user)

    }

    override fun onError(
        qbResponseException: QBResponseException
    ) {
        try {
            if (DialogHelper.dialog.isShowing) DialogHelper.dialog.dismiss()
        } catch (ignore: Exception) {
        }
        Log.e("TAG", "error $qbResponseException")
        if (!qbResponseException.toString()
                .contains("Unauthorized", ignoreCase = true)
        ) Toast.makeText(activity, qbResponseException.toString(), Toast.LENGTH_SHORT).show()
    }

}
