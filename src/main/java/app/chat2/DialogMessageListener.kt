/*
 * Gives ChatMessageCallback empty bodies for both events: a received message with its dialog id
 * and sender, and a message error.
 */
package app.chat2

import app.chat.listener.ChatMessageCallback
import com.quickblox.chat.exception.QBChatException
import com.quickblox.chat.model.QBChatMessage

/**
 * Ignores incoming messages and errors; subclasses override what they handle.
 */
open class DialogMessageListener : ChatMessageCallback {
    override fun processMessageReceived(dialogID: String, qbChatMessage: QBChatMessage, senderId: Int?) {
    }

    override fun processMessageError(dialogID: String, e: QBChatException, qbChatMessage: QBChatMessage, senderId: Int?) {
    }
}
