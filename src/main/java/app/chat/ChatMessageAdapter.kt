/*
 * Shows each message body as one line of text in a RecyclerView. addMessage appends to the end of
 * the list and inserts only that new row.
 */
package app.chat

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quickblox.chat.model.QBChatMessage

/**
 * The messages of one dialog, oldest first; the current user's messages are set on the right.
 */
class ChatMessageAdapter(
    val messages: MutableList<QBChatMessage>,
    private val currentUserId: Int?
) : RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // The platform's one-line list item has a TextView as its root, so the cast holds.
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return MessageViewHolder(view as TextView)
    }

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]
        holder.textView.text = message.body
        // With a null currentUserId, only messages without a sender id are placed on the right.
        holder.textView.gravity = if (message.senderId == currentUserId) Gravity.END else Gravity.START
    }

    fun addMessage(message: QBChatMessage) {
        messages.add(message)
        // Notifying only the new last position leaves the earlier rows unbound.
        notifyItemInserted(messages.size - 1)
    }

    class MessageViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
