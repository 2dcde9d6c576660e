// Stand-in for the QuickBlox SDK's QBRestChatService (the SDK and its server are not to be had):
// dialog and message requests answered by the in-process store on the main looper.
package com.quickblox.chat;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.core.server.InProcessServer;
import com.quickblox.core.server.Performer;

import java.util.ArrayList;

public class QBRestChatService {
    public static Performer<QBChatDialog> createChatDialog(QBChatDialog dialog) {
        return InProcessServer.request(params -> InProcessServer.createDialog(dialog));
    }

    public static Performer<QBChatDialog> getChatDialogById(String dialogId) {
        return InProcessServer.request(params -> InProcessServer.dialog(dialogId));
    }

    public static Performer<ArrayList<QBChatDialog>> getChatDialogs(QBDialogType type, QBRequestGetBuilder requestBuilder) {
        return InProcessServer.request(params -> InProcessServer.dialogs(type, requestBuilder, params));
    }

    public static Performer<ArrayList<QBChatMessage>> getDialogMessages(QBChatDialog dialog, QBRequestGetBuilder requestBuilder) {
        return InProcessServer.request(params -> InProcessServer.messages(dialog, requestBuilder, params));
    }

    public static Performer<Void> markMessagesAsRead(String dialogId, StringifyArrayList<String> messageIds) {
        return InProcessServer.request(params -> {
            InProcessServer.markRead(dialogId, messageIds);
            return null;
        });
    }
}
