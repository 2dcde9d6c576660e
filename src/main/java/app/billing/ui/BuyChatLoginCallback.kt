/*
 * Handles the result of a chat login started from the purchase screen. On success, or when the
 * error says the user is already logged in, it marks the user signed in and replaces the purchase
 * screen with the dialogs list. Any other error shows its text in a toast. The shared progress
 * dialog is dismissed first.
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
import com.quavolia.activity.BuyActivity
import com.quavolia.activity.chat.ChatDialogsActivity

internal class BuyChatLoginCallback(private val activity: BuyActivity, private val user: QBUser) : QBEntityCallback<Void> {
    override fun onSuccess(result: Void?, bundle: Bundle?) {
        ChatSessionManager.saveUser(user)
        activity.mBuyViewModel.markQbUserSignedIn()
        try {
            // Any exception from checking or dismissing the dialog is swallowed, so navigation
            // still runs.
            if (DialogHelper.dialog.isShowing)
                DialogHelper.dialog.dismiss()
        } catch (ignored: Exception) {
        }
        activity.startActivity(Intent(activity, ChatDialogsActivity::class.java))
        activity.finish()
    }
    
    override fun onError(e: QBResponseException) {
        try {
            if (DialogHelper.dialog.isShowing)
                DialogHelper.dialog.dismiss()
        } catch (ignored: Exception) {
        }
        Log.e("TAG", "error $e")
        // Matched on the exception's string form, so different server wording falls through to the
        // toast.
        if (e.toString().contains("You have already logged in chat")) {
            activity.mBuyViewModel.markQbUserSignedIn()
            activity.startActivity(Intent(activity, ChatDialogsActivity::class.java))
            activity.finish()
        } else {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
