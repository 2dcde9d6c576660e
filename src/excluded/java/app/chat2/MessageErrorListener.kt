/*
 * Overrides a with an empty body, so the exception and message passed in are discarded.
 */
package app.chat2

import com.quickblox.chat.exception.QBChatException
import com.quickblox.chat.model.QBChatMessage

class MessageErrorListener : b.j.b.h0.a {
    override fun a(
        groupJid: String,
        e: QBChatException,
        qbChatMessage: QBChatMessage,
        senderId: Int?
    ) {

    }
}
