/*
 * Opens a tapped conversation. It sets that dialog's unread count to zero, redraws only that row,
 * then starts the message screen with request code 1000.
 */
package app.chat.handlers

import com.quavolia.activity.chat.ChatDialogsActivity
import com.quavolia.activity.chat.ChatMessageActivity

class DialogClickHandler(private val activity: ChatDialogsActivity) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // A row being removed has no position (-1)
        if (position < 0) return
        val dialog  = activity.dialogs[position]

        dialog.setUnreadMessageCount(0)
        activity.mChatDialogAdapter.notifyItemChanged(position)
        ChatMessageActivity.startForResult(activity, 1000, dialog)
    }
}
