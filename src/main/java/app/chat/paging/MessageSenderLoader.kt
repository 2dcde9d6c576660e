/*
 * Handles a loaded message list by fetching the distinct senders page by page through
 * AllUsersPageCallback, then passing the original messages to messagesCallback through
 * ListCallback. The constructor's callback is handed to MainThreadCallback, which posts this
 * request's errors to it on the main thread.
 */
package app.chat.paging

import android.os.Bundle
import app.chat.callback.MainThreadCallback
import com.quickblox.chat.model.QBChatMessage
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.request.QBPagedRequestBuilder
import com.quickblox.users.QBUsers

class MessageSenderLoader(val messagesCallback: QBEntityCallback<ArrayList<QBChatMessage>>, callback: QBEntityCallback<ArrayList<QBChatMessage>>)
    : MainThreadCallback<ArrayList<QBChatMessage>>(callback) {
    override fun onSuccess(result: ArrayList<QBChatMessage>?, params: Bundle?) {
        // A HashSet removes duplicates, so messages from senders 5, 5 and 9 give {5, 9}.
        val ids = result!!.fold(HashSet<Int>()) { senderIds, message -> senderIds.also { it.add(message!!.senderId) } }

        if (!ids.isEmpty()) {
            // Load the senders first, then hand the messages on
            val paginator = QBPagedRequestBuilder(100, 1)
            // The shared allUsers list is emptied before the sender fetch starts.
            ChatHelper.allUsers.clear()
            QBUsers.getUsersByIDs(ids, paginator)
                    .performAsync(AllUsersPageCallback(paginator, ids, ListCallback(messagesCallback, result)))
        } else {
            // No senders to fetch, so messages go straight to messagesCallback.
            messagesCallback.onSuccess(result, params)
        }
    }
}
