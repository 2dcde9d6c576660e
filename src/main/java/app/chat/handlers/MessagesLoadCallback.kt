/*
 * Applies a page of chat history to the message screen. The first page after a reset replaces the
 * adapter contents and merges in pending messages. Later pages are prepended as older history. The
 * shared skipPagination offset decides whether to scroll.
 */
package app.chat.handlers

import android.os.Bundle
import android.view.View
import com.quickblox.chat.model.QBChatMessage
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quavolia.activity.chat.ChatMessageActivity
import java.util.Collections

class MessagesLoadCallback(private val activity: ChatMessageActivity) : QBEntityCallback<ArrayList<QBChatMessage>> {

    override fun onSuccess(listOfMessage: ArrayList<QBChatMessage>, bundle: Bundle?) {
        Collections.reverse(listOfMessage)
        if (activity.historyLoaded) {

            if (activity.chatAdapter != null) {
                // Inserting at index 0 with a range notification keeps the rows already shown in
                // place.
                activity.chatAdapter?.messages?.addAll(0, listOfMessage)
                activity.chatAdapter?.notifyItemRangeInserted(0, listOfMessage.size)
            }
        } else {

            activity.historyLoaded = true
            if (activity.chatAdapter != null) {

                activity.chatAdapter?.messages?.clear()
                activity.chatAdapter?.messages?.addAll(listOfMessage)
                activity.chatAdapter?.notifyDataSetChanged()
            }
            // Pending messages are appended only if they equal no loaded message, so a message
            // already in the history is not shown twice.
            if (activity.pendingMessages != null && !activity.pendingMessages!!.isEmpty()) {
                if (activity.chatAdapter?.messages != null)
                    for (qbChatMessage in activity.pendingMessages!!) {
                        if (!activity.chatAdapter?.messages?.contains(qbChatMessage)!!) {
                            activity.chatAdapter?.addMessage(qbChatMessage)
                        }
                    }
            }
        }
        if (activity.skipPagination == 0) {
            activity.scrollToBottom()
        }
        // Example: the first page runs at offset 0 and scrolls down, then the offset becomes 50.
        // The next page is prepended at offset 50 without scrolling, and the offset becomes 100.
        activity.skipPagination = activity.skipPagination + 50


        activity.progressBar?.visibility = View.GONE

    }

    override fun onError(responseException: QBResponseException) {
        activity.progressBar?.visibility = View.GONE
    }
}
