/*
 * Receives the result of creating a chat dialog for a new conversation. Both outcomes first close
 * the shared progress dialog from DialogHelper. Only a success with a non-null dialog logs the
 * analytics event and opens the chat message screen.
 */
package app.billing.ui

import android.os.Bundle
import android.util.Log
import app.common.DialogHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quavolia.activity.ForYouActivity
import com.quavolia.activity.chat.ChatMessageActivity

/**
 *  Callback for creating the chat dialog when a conversation is started
 */
internal class ChatDialogCallback(private val activity: ForYouActivity) :
    QBEntityCallback<QBChatDialog> {
    override fun onSuccess(
        chatDialog: QBChatDialog?,
        bundle: Bundle?
    ) {
        // Any exception thrown while checking or dismissing the shared dialog is swallowed, so the
        // chat screen still opens.
        try {
            if (DialogHelper.dialog.isShowing)
                DialogHelper.dialog.dismiss()


        } catch (ignore: java.lang.Exception) {
        }
        // A null dialog only closes the progress dialog: no event is logged and no screen opens.
        if (chatDialog != null) {
            //Analytics
            val uniqueId = activity.prefs.getString("user_id", "")
            // The user id falls back to an empty string when none is stored, and is still sent.
            val analyticsParams = Bundle()

            analyticsParams.putString("user_id", uniqueId)
            analyticsParams.putString("result", "success")
            FirebaseAnalytics.getInstance(activity).logEvent("start_conversation", analyticsParams)
            ChatMessageActivity.start(
                activity,
                1000,
                chatDialog
            )
        }
    }

    /**
     * Failures are logged but send no analytics event, so "start_conversation" only counts
     * successes.
     */
    override fun onError(e: QBResponseException) {
        Log.e("TAG", "QBResponseException ${e.message}")
        try {
            if (DialogHelper.dialog.isShowing)
                DialogHelper.dialog.dismiss()


        } catch (ignore: java.lang.Exception) {

        }
    }

}
