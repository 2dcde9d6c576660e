package app.chat.listener;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.model.QBChatMessage;

/**
 * Receives incoming messages and message errors, keyed by dialog ID and sender.
 */
public interface ChatMessageCallback {

    void processMessageReceived(String fromDialogID, QBChatMessage chatMessage, Integer senderId);

    void processMessageError(String fromDialogID, QBChatException e, QBChatMessage chatMessage, Integer senderId);
}
