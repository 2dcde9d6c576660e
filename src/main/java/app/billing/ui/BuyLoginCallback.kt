package app.billing.ui

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.common.DialogHelper
import com.orhanobut.hawk.Hawk
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser
import com.quavolia.activity.BuyActivity

class BuyLoginCallback(
    val activity: BuyActivity,
    user: QBUser,
    s: String
) : QBEntityCallback<QBUser> {

    /**
     * On error the progress dialog is dismissed. The message is shown as a toast unless its text
     * contains "Unauthorized" in any case; those errors are only logged.
     */
    override fun onError(user: QBResponseException?) {
        try {
            if (DialogHelper.progressDialog.isShowing)
                DialogHelper.progressDialog.dismiss()
        } catch (e: Exception) {
            // The dialog may not have been created yet
        }
        Log.e("TAG", "error $user")
        if (!user.toString().contains("Unauthorized", true)) {
            Toast.makeText(
                activity,
                user.toString(),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * p0 must be non-null or the !! throws. The user and its id are stored in Hawk before
     * loginQuickBlox runs.
     */
    override fun onSuccess(p0: QBUser?, p1: Bundle?) {
        Log.e("TAG", "user " + p0!!.login)
        Hawk.put("qb_user_data", p0)
        Hawk.put("extra_qb_id", p0.id)
        BuyActivity.loginQuickBlox(activity, p0)
    }

}
