package app.chat.paging

import android.os.Bundle
import app.chat.callback.MainThreadCallback
import com.quickblox.chat.model.QBChatMessage

class MessageSenderLoader(val callback2: b.j.c.c<ArrayList<QBChatMessage>>, callback: b.j.c.c<ArrayList<QBChatMessage>>)
    : MainThreadCallback<ArrayList<QBChatMessage>>(callback) {
    override fun a(result: ArrayList<QBChatMessage>?, params: Bundle?) {
        // Collects distinct sender ids; the !! throw on a null result or null message.
        val ids = result!!.fold(HashSet<Int>()) { acc, x -> acc.also { it.add(x!!.senderId) } }

        if (!ids.isEmpty()) {
            // Load the senders first, then hand the messages on
            val paginator = b.j.c.n.e_2(100, 1)
            // Cleared first so the final callback sees only this load's senders.
            ChatHelper.allUsers.clear()
            b.j.f.a.b_2(ids, "number id in ", paginator)
                    .performAsync(DialogUsersPageCallback(paginator, ids, ListCallback(callback2, result)))
        } else {
            // No senders to fetch, so messages go straight to callback2.
            callback2.a(result, params)
        }
    }
}
