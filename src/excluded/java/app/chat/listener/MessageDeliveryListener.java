/*
 * Callback contract that reports whether an outgoing message was sent or failed, with the chat of
 * type T involved.
 */
package app.chat.listener;

import app.chat3.ChatApi;

import com.quickblox.chat.model.QBChatMessage;

public interface MessageDeliveryListener<T extends ChatApi> {

    void processMessageSent(T chat, QBChatMessage chatMessage);

    void processMessageFailed(T chat, QBChatMessage chatMessage);

}
