/*
 * Adapts the QuickBlox dialog message listener to the app's own method names. The two default
 * methods forward each incoming message or error, with its dialog id and sender id, to
 * processMessageReceived or processMessageError. Implementers only need to supply those two
 * methods.
 */
package app.chat.listener;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.model.QBChatMessage;

public interface ChatMessageCallback extends QBChatDialogMessageListener {

    void processMessageReceived(String fromDialogID, QBChatMessage chatMessage, Integer senderId);

    void processMessageError(String fromDialogID, QBChatException e, QBChatMessage chatMessage, Integer senderId);

    @Override
    default void processMessage(String dialogId, QBChatMessage message, Integer senderId) {
        processMessageReceived(dialogId, message, senderId);
    }

    @Override
    default void processError(String dialogId, QBChatException e, QBChatMessage message, Integer senderId) {
        processMessageError(dialogId, e, message, senderId);
    }
}
