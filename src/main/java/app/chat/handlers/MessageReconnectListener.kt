/*
 * On reconnect, resets paging so history reloads from the newest page, and rejoins group dialogs
 * on the UI thread.
 */
package app.chat.handlers

import android.view.View
import app.chat2.ChatConnectionListener
import com.quickblox.chat.model.QBDialogType
import com.quavolia.activity.chat.ChatMessageActivity

class MessageReconnectListener(
    private val chatActivity: ChatMessageActivity,
    private val messageList: View,
    rootView: View
) : ChatConnectionListener(rootView) {

    override fun reconnectionSuccessful() {
        super.reconnectionSuccessful()
        // A value of zero makes MessagesLoadCallback scroll to the bottom on the next page.
        chatActivity.skipPagination = 0
        val type = chatActivity.qbChatDialog?.type
        // only group dialogs have to be joined again
        if (type == QBDialogType.GROUP) {
            // Clearing the flag makes the next history load replace the list instead of prepending
            // to it.
            chatActivity.historyLoaded = false
            chatActivity.runOnUiThread {
                chatActivity.joinDialog()
            }
        }
    }
}
