/*
 * Completes the chat login started from the for-you screen and moves on to what the user asked
 * for. Success saves the user under the qb_user_* keys. Both success and the already-logged-in
 * error mark the view model's QuickBlox user as signed in before branching. The screen's
 * actionState, read when the callback runs, picks the dialog list or a conversation with the
 * selected promoted user. Other errors are only logged and toasted.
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
import com.quavolia.activity.ForYouActivity
import com.quavolia.activity.chat.ChatDialogsActivity

/**
 * Both a successful login and an "already logged in" error lead to the same navigation, chosen by
 * actionState.
 */
internal class ForYouChatLoginCallback(private val activity: ForYouActivity, private val user: QBUser) : QBEntityCallback<Void> {
    override fun onSuccess(result: Void?, bundle: Bundle?) {
        ChatSessionManager.saveUser(user)
        // Marked before branching, so the signed-in flag is set even when actionState matches
        // neither case.
        activity.homeViewModel.markQbUserSignedIn()
        // Any exception from dismissing the shared dialog is swallowed so the navigation below
        // still runs.
        try {
            if (DialogHelper.dialog.isShowing)
                DialogHelper.dialog.dismiss()
        } catch (e: Exception) {
        }
        
        // State 2 opens the dialog list and closes this screen, state 1 starts a conversation with
        // the current promoted user, and any other value does nothing.
        when (activity.homeViewModel.actionState.value) {
            2 -> {
                activity.startActivity(Intent(activity, ChatDialogsActivity::class.java))
                activity.finish()
            }
            1 -> {
                // promoIndex must be a valid index into promotionUsers or this throws.
                activity.startConversation(activity.promotionUsers[activity.promoIndex].userId)
            }
            else -> {}
        }
    }
    
    override fun onError(e: QBResponseException) {
        try {
            if (DialogHelper.dialog.isShowing)
                DialogHelper.dialog.dismiss()
        } catch (ignored: Exception) {
        }
        // Logged before matching, so the error is recorded whichever branch follows.
        Log.e("TAG", "error $e")
        // The error is matched on its text, so a change in the server message makes this case fall
        // through to the toast.
        if (e.toString().contains("You have already logged in chat")) {
            // This path skips saveUser, so the preferences keep whatever user was stored earlier.
            activity.homeViewModel.markQbUserSignedIn()
            when (activity.homeViewModel.actionState.value) {
                2 -> {
                    activity.startActivity(Intent(activity, ChatDialogsActivity::class.java))
                    activity.finish()
                }
                1 -> {
                    activity.startConversation(activity.promotionUsers[activity.promoIndex].userId)
                }
                else -> {}
            }
        } else {
            // The toast shows the exception's full text.
            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
