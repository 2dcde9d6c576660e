/*
 * Renames the QuickBlox system-message listener methods. The default processMessage and
 * processError forward their arguments unchanged to processSystemMessage and
 * processSystemMessageError, so implementers write only those two.
 */
package app.chat.listener;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBSystemMessageListener;
import com.quickblox.chat.model.QBChatMessage;

/**
 * Receives system messages (a dialog created by another user) and their errors.
 */
public interface SystemMessageCallback extends QBSystemMessageListener {

    void processSystemMessageError(QBChatException e, QBChatMessage chatMessage);

    void processSystemMessage(QBChatMessage chatMessage);

    @Override
    default void processMessage(QBChatMessage message) {
        processSystemMessage(message);
    }

    @Override
    default void processError(QBChatException e, QBChatMessage message) {
        // An implementer that overrides processError itself bypasses this forwarding.
        processSystemMessageError(e, message);
    }
}
