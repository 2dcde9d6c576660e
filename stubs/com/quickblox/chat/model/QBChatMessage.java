// Stand-in for the QuickBlox SDK's QBChatMessage (the SDK is not served): a chat message as sent
// by the app and kept by the in-process store; date sent in seconds.
package com.quickblox.chat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Has no attachments or custom properties, unlike QuickBlox's QBChatMessage.
 */
public class QBChatMessage implements Serializable {
    private String id;
    private String dialogId;
    private String body;
    private Integer senderId;
    private long dateSent;
    private boolean saveToHistory;
    private ArrayList<Integer> readIds = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getDialogId() { return dialogId; }
    public void setDialogId(String dialogId) { this.dialogId = dialogId; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public Integer getSenderId() { return senderId; }
    public void setSenderId(Integer senderId) { this.senderId = senderId; }
    public long getDateSent() { return dateSent; }
    public void setDateSent(long dateSent) { this.dateSent = dateSent; }
    public boolean isSaveToHistory() { return saveToHistory; }
    public void setSaveToHistory(boolean saveToHistory) { this.saveToHistory = saveToHistory; }
    public List<Integer> getReadIds() { return readIds; }

    public QBChatMessage copy() {
        QBChatMessage m = new QBChatMessage();
        m.id = id;
        m.dialogId = dialogId;
        m.body = body;
        m.senderId = senderId;
        m.dateSent = dateSent;
        m.saveToHistory = saveToHistory;
        m.readIds = new ArrayList<>(readIds);
        return m;
    }

    // Messages are the same message when the store gave them the same id.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QBChatMessage) || id == null) return false;
        return id.equals(((QBChatMessage) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : Objects.hashCode(id);
    }
}
