/*
 * Callback contract for incoming chat messages and chat errors, each passed with the chat of type
 * T it came from.
 */
package app.chat.listener;

import app.chat3.ChatApi;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.model.QBChatMessage;

public interface ChatMessageListener<T extends ChatApi> {

    void processMessage(T chat, QBChatMessage chatMessage);

    void processError(T chat, QBChatException e, QBChatMessage chatMessage);

}
