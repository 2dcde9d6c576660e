// Stand-in for the QuickBlox SDK's QBChatDialog (the SDK is not served): a dialog of the in-process
// store; its chat calls go through the stand-in QBChatService. Date sent in seconds.
package com.quickblox.chat.model;

import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.server.InProcessServer;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smackx.muc.DiscussionHistory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QBChatDialog implements Serializable {
    private String dialogId;
    private String name;
    private String photo;
    private QBDialogType type;
    private ArrayList<Integer> occupantsIds = new ArrayList<>();
    private String lastMessage;
    private long lastMessageDateSent;
    private Integer unreadMessageCount;
    private transient boolean joined;

    public String getDialogId() { return dialogId; }
    public void setDialogId(String dialogId) { this.dialogId = dialogId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    public QBDialogType getType() { return type; }
    public void setType(QBDialogType type) { this.type = type; }
    public List<Integer> getOccupants() { return occupantsIds; }
    public void setOccupantsIds(List<Integer> occupantsIds) { this.occupantsIds = new ArrayList<>(occupantsIds); }
    public String getLastMessage() { return lastMessage; }
    public void setLastMessage(String lastMessage) { this.lastMessage = lastMessage; }
    public long getLastMessageDateSent() { return lastMessageDateSent; }
    public void setLastMessageDateSent(long lastMessageDateSent) { this.lastMessageDateSent = lastMessageDateSent; }
    public Integer getUnreadMessageCount() { return unreadMessageCount; }
    public void setUnreadMessageCount(Integer unreadMessageCount) { this.unreadMessageCount = unreadMessageCount; }

    /** Group dialogs are joined before messages are sent to them; the chat must be logged in. */
    public void join(DiscussionHistory history, QBEntityCallback<Void> callback) {
        // Ignores history, which Smack's DiscussionHistory uses to limit the room's past messages
        // sent on join.
        InProcessServer.post(() -> {
            if (!QBChatService.getInstance().isLoggedIn()) {
                InProcessServer.fail(callback, "You are not connected to chat");
            } else if (type == QBDialogType.PRIVATE) {
                InProcessServer.fail(callback, "Only group dialogs can be joined");
            } else {
                joined = true;
                callback.onSuccess(null, new android.os.Bundle());
            }
        });
    }

    /** Stores the message in the dialog's history when it is to be saved; the chat must be logged in. */
    public void sendMessage(QBChatMessage message) throws SmackException.NotConnectedException {
        QBChatService chat = QBChatService.getInstance();
        if (!chat.isLoggedIn() || (type != QBDialogType.PRIVATE && !joined)) {
            throw new SmackException.NotConnectedException();
        }
        InProcessServer.sendMessage(this, message, chat.getUser().getId());
    }
}
