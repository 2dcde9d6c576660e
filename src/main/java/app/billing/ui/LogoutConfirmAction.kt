/*
 * Handles the logout confirmation choice from the settings screen, starting the QuickBlox sign-out
 * when the flag allows it.
 */
package app.billing.ui

import app.common.DialogHelper
import com.quickblox.users.QBUsers
import com.quavolia.activity.SettingActivity

class LogoutConfirmAction(val activity:SettingActivity) : (Int)-> Unit{
    /**
     * Only flag 1 shows the progress dialog and sends the request; SignOutCallback dismisses
     * it.
     */
    override fun invoke(flag: Int) {
        if (flag == 1) {
            DialogHelper.showProgressDialog(activity)

            val request = QBUsers.signOut()
            // The action passes itself, so the callback can reach the settings activity through
            // it.
            request.performAsync(SignOutCallback(this))

        }

    }
}
