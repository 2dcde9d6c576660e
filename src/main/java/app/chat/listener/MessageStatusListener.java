/*
 * Receives read and delivered status for a message, together with the id of its dialog.
 */
package app.chat.listener;

import com.quickblox.chat.model.QBChatMessage;

public interface MessageStatusListener {

    void processMessageRead(String fromDialogID, QBChatMessage chatMessage);

    void processMessageDelivered(String fromDialogID, QBChatMessage chatMessage);

}
