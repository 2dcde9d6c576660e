/*
 * Shows one chat dialog and sends messages into it. onCreate reads the dialog from the intent and
 * wires up the list, the send button, and the connection and message listeners. It then either
 * joins a group dialog or loads the first history page directly, handing this activity to the
 * history callback. Live messages go straight into the adapter once historyLoaded is set and wait
 * in pendingMessages before that. Scrolling to the top asks for another page with skipPagination
 * as the offset, and onDestroy removes the listeners that onCreate added.
 */
package com.quavolia.activity.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatMessageAdapter
import app.chat.handlers.MessageBackPressHandler
import app.chat.handlers.MessageReconnectListener
import app.chat.handlers.MessagesLoadCallback
import app.chat.handlers.ReportUserClickListener
import app.chat.handlers.UsersLoadCallback
import app.chat.handlers.VoidQbCallback
import app.chat.paging.ChatHelper
import app.chat.sdk.core.utils.dialog.DialogUtils
import app.chat2.DialogMessageListener
import app.core.BaseBindingActivity
import app.ui.binding.ChatBinding
import com.orhanobut.hawk.Hawk
import com.quickblox.chat.QBChatService
import com.quickblox.chat.QBRestChatService
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.chat.model.QBChatMessage
import com.quickblox.chat.model.QBDialogType
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.core.request.QBRequestGetBuilder
import com.tikfans.app.R
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smackx.muc.DiscussionHistory

/**
 * One dialog: its history in pages of 50, newest at the bottom, and a field to send a message.
 */
class ChatMessageActivity : BaseBindingActivity<ChatBinding>(), View.OnClickListener {

    /**
     * Offset of the next history page; this class reads it but never updates it.
     */
    var skipPagination = 0
    var qbChatDialog: QBChatDialog? = null
    /**
     * Decides whether a live message is shown or buffered; this class only reads it.
     */
    var historyLoaded = false
    var chatAdapter: ChatMessageAdapter? = null
    // Messages that arrive before the first page of history is shown
    var pendingMessages: MutableList<QBChatMessage>? = ArrayList()
    /**
     * Its visibility also serves as a loading flag, because the scroll listener starts no new page
     * request while it is VISIBLE.
     */
    var progressBar: View? = null
    /**
     * Set to the first occupant that is not the current user, or null if there is none.
     */
    var receiverId: Int? = null
    private var chatConnectionListener: ConnectionListener? = null
    /**
     * A single instance, so onDestroy removes exactly the listener that onCreate registered.
     */
    private val messageListener = ChatMessageListener()

    override fun getLayoutId() = R.layout.activity_chat_message

    override fun setupViews() {
    }

    inner class ChatMessageListener : DialogMessageListener() {
        override fun processMessageReceived(dialogID: String, qbChatMessage: QBChatMessage, senderId: Int?) {
            // Messages for other dialogs are dropped; while qbChatDialog is null every message is
            // dropped, since no dialog id equals null.
            if (dialogID != qbChatDialog?.dialogId) return
            if (historyLoaded) {
                chatAdapter?.addMessage(qbChatMessage)
                scrollToBottom()
            } else {
                pendingMessages?.add(qbChatMessage)
            }
            // Every accepted message, whether shown or buffered, is marked read on the server at
            // once.
            QBRestChatService.markMessagesAsRead(dialogID, null).performAsync(VoidQbCallback())
        }
    }

    inner class HistoryScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Scrolled up to the first message: the next page of older ones
            if (dy < 0 && !recyclerView.canScrollVertically(-1) && progressBar?.visibility != View.VISIBLE) {
                loadChatHistory()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the intent carries no dialog, so the activity has to be opened
        // through startForResult.
        val dialog = intent.getSerializableExtra(EXTRA_DIALOG) as QBChatDialog
        qbChatDialog = dialog

        setupHeader("@" + DialogUtils.getUserName(dialog), MessageBackPressHandler(this))

        // If no id is stored, every occupant differs from null and receiverId becomes the first
        // occupant.
        val currentUserId = Hawk.get<Int?>("extra_qb_id")
        receiverId = dialog.occupants.firstOrNull { it != currentUserId }
        progressBar = binding.progress
        chatAdapter = ChatMessageAdapter(ArrayList(), currentUserId)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = chatAdapter
        binding.list.addOnScrollListener(HistoryScrollListener())
        binding.sendIcon.setOnClickListener(this)
        findViewById<View>(R.id.ivReport).setOnClickListener(ReportUserClickListener(this))

        chatConnectionListener = MessageReconnectListener(this, binding.list, binding.root)
        QBChatService.getInstance().addConnectionListener(chatConnectionListener)
        // If there is no incoming-messages manager, the ?. skips registration and live messages
        // never arrive.
        QBChatService.getInstance().incomingMessagesManager?.addDialogMessageListener(messageListener)

        // Group dialogs are joined first; the others load their history now
        if (dialog.type == QBDialogType.GROUP) {
            joinDialog()
        } else {
            loadChatHistory()
        }
        // The dialog is marked read on open, whether or not its history loads.
        QBRestChatService.markMessagesAsRead(dialog.dialogId, null).performAsync(VoidQbCallback())
    }

    override fun onDestroy() {
        // Both removals mirror the additions in onCreate; without them the chat service would keep
        // calling a destroyed activity.
        QBChatService.getInstance().removeConnectionListener(chatConnectionListener)
        QBChatService.getInstance().incomingMessagesManager?.removeDialogMessageListener(messageListener)
        super.onDestroy()
    }

    fun joinDialog() {
        val history = DiscussionHistory()
        // The history comes from the REST request, not from the chat room
        history.maxStanzas = 0
        qbChatDialog?.join(history, object : QBEntityCallback<Void> {
            override fun onSuccess(result: Void?, bundle: Bundle?) {
                loadChatHistory()
            }

            override fun onError(e: QBResponseException?) {
                // On a failed join only the toast appears, history is never requested and the list
                // stays empty.
                Toast.makeText(this@ChatMessageActivity, e.toString(), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Requests one page: up to 50 messages, newest first by date_sent, after skipping
     * skipPagination of them. With 0 it fetches the 50 newest messages; with 50 it fetches the
     * 51st to the 100th.
     */
    private fun loadChatHistory() {
        val requestBuilder = QBRequestGetBuilder()
        requestBuilder.setSkip(skipPagination)
        requestBuilder.setLimit(50)
        requestBuilder.sortDesc("date_sent")
        // Shown before the request goes out, which blocks further page requests from the scroll
        // listener while it stays visible.
        progressBar?.visibility = View.VISIBLE
        QBRestChatService.getDialogMessages(qbChatDialog, requestBuilder)
            .performAsync(MessagesLoadCallback(this))
    }

    fun scrollToBottom() {
        val count = chatAdapter?.itemCount ?: 0
        // An empty list has no position to scroll to, so the call is skipped instead of passing
        // -1.
        if (count > 0) {
            binding.list.scrollToPosition(count - 1)
        }
    }

    override fun onClick(v: View?) {
        // Input that is only whitespace trims to empty and sends nothing.
        val text = binding.inputText.text.toString().trim()
        if (text.isEmpty()) return
        val message = QBChatMessage()
        message.body = text
        message.isSaveToHistory = true
        // dateSent is in seconds, so the milliseconds are divided by 1000.
        message.dateSent = System.currentTimeMillis() / 1000
        try {
            qbChatDialog?.sendMessage(message)
        } catch (e: SmackException.NotConnectedException) {
            Toast.makeText(this, "You are not connected to chat", Toast.LENGTH_SHORT).show()
            return
        }
        binding.inputText.setText("")
        // The sent message is shown locally right after sending, without waiting for the server.
        chatAdapter?.addMessage(message)
        scrollToBottom()
        // The other user is told about the message by a push notification
        ChatHelper.loadDialogUsers(qbChatDialog!!, UsersLoadCallback(this))
    }

    companion object {
        private const val EXTRA_DIALOG = "extra_dialog"

        /**
         * requestCode comes back to the caller's onActivityResult when this activity finishes.
         */
        fun startForResult(activity: Activity, requestCode: Int, dialog: QBChatDialog) {
            val intent = Intent(activity, ChatMessageActivity::class.java)
            intent.putExtra(EXTRA_DIALOG, dialog)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Same as startForResult, and requestCode is still used.
         */
        fun start(activity: Activity, requestCode: Int, dialog: QBChatDialog) {
            startForResult(activity, requestCode, dialog)
        }
    }
}
