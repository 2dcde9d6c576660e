package app.chat.listener;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBSystemMessageListener;
import com.quickblox.chat.model.QBChatMessage;

/**
 * Outcome of sending one message: an error with its exception, or success.
 */
public interface MessageErrorListener extends QBSystemMessageListener {

    void processErrorMessage(QBChatException e, QBChatMessage chatMessage);

    void processMessageSuccess(QBChatMessage chatMessage);

    @Override
    default void processMessage(QBChatMessage message) {
        processMessageSuccess(message);
    }

    @Override
    default void processError(QBChatException e, QBChatMessage message) {
        processErrorMessage(e, message);
    }
}
