/*
 * Finishes the sign-out started by LogoutConfirmAction. It reaches the settings activity through
 * the action it is given and passes that activity to SettingActivity.logOut.
 */
package app.billing.ui

import android.os.Bundle
import app.common.DialogHelper
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quavolia.activity.SettingActivity

/**
 * Success and failure are handled alike: dismiss the progress dialog, then log out. The user is
 * logged out even when the request fails.
 */
class SignOutCallback(val owner: LogoutConfirmAction) : QBEntityCallback<Void> {

    override fun onSuccess(result: Void?, bundle: Bundle?) {
        try {
            if (DialogHelper.progressDialog.isShowing)
                DialogHelper.progressDialog.dismiss()
        } catch (e: Exception) {
            // The dialog may not have been created yet
        }
        // Runs after the dismiss attempt, whether or not that attempt threw.
        SettingActivity.logOut(owner.activity)
    }

    override fun onError(e: QBResponseException?) {
        try {
            if (DialogHelper.progressDialog.isShowing)
                DialogHelper.progressDialog.dismiss()
        } catch (e: Exception) {
            // The dialog may not have been created yet
        }
        // The request error is neither shown nor logged; it only leads to this logout call.
        SettingActivity.logOut(owner.activity)
    }

}
