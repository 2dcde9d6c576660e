package app.chat.listener;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.model.QBChatMessage;

/**
 * Outcome of sending one message: an error with its exception, or success.
 */
public interface MessageErrorListener {

    void processErrorMessage(QBChatException e, QBChatMessage chatMessage);

    void processMessageSuccess(QBChatMessage chatMessage);

}
