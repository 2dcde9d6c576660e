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
    userKey: String
) : QBEntityCallback<QBUser> {

    /**
     * On error the progress dialog is dismissed. The message is shown as a toast unless its text
     * contains "Unauthorized" in any case; those errors are only logged.
     */
    override fun onError(e: QBResponseException?) {
        try {
            if (DialogHelper.progressDialog.isShowing)
                DialogHelper.progressDialog.dismiss()
        } catch (e: Exception) {
            // The dialog may not have been created yet
        }
        Log.e("TAG", "error $e")
        if (!e.toString().contains("Unauthorized", true)) {
            Toast.makeText(
                activity,
                e.toString(),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * result must be non-null or the !! throws. The user and its id are stored in Hawk before
     * loginQuickBlox runs.
     */
    override fun onSuccess(result: QBUser?, bundle: Bundle?) {
        Log.e("TAG", "user " + result!!.login)
        Hawk.put("qb_user_data", result)
        Hawk.put("extra_qb_id", result.id)
        BuyActivity.loginQuickBlox(activity, result)
    }

}
