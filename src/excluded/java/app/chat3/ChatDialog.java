/*
 * Models a one-to-one chat with a single peer user id, sending through a ChatSession. Callers
 * register receive, typing and delivery listeners into three sets and can read them back only as
 * unmodifiable views. The synchronous sends fill in a missing sender id with the peer id and
 * require a message id. They then pass the message to the session's messageSender over the session
 * connection. Typing notifications are chat-state stanzas addressed to the peer's JID. The async
 * variants create task objects bound to the ChatService singleton's connection.
 */
package app.chat3;

import com.quickblox.chat.model.QBChatMessage;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.chat.listener.ChatMessageListener;
import app.chat.listener.MessageDeliveryListener;
import app.chat.listener.TypingCallback;
import app.core.ResultCallback;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.chatstates.ChatState;

@Deprecated
public class ChatDialog extends AbstractChat<ChatDialog> {
    /**
     * The peer's id: equals compares dialogs by it, typing stanzas are addressed to its JID, and
     * sends use it as the default sender id.
     */
    public int userId;
    public ChatSession session;
    /**
     * CopyOnWriteArraySet lets listeners be added while another thread iterates the set, and it
     * ignores a listener that is already registered.
     */
    public final Set<ChatMessageListener<ChatDialog>> messageListeners = new CopyOnWriteArraySet<ChatMessageListener<ChatDialog>>();
    public final Set<TypingCallback<ChatDialog>> typingListeners = new CopyOnWriteArraySet<TypingCallback<ChatDialog>>();
    public Set<MessageDeliveryListener<ChatDialog>> sendListeners = new CopyOnWriteArraySet<>();

    public ChatDialog(ChatSession session, int userId) {
        this.session = session;
        this.userId = userId;
    }

    @Override
    public Collection<ChatMessageListener<ChatDialog>>  getReceiveListeners() {
        // This is a read-only view rather than a copy, so listeners added later still show up
        // through it.
        return Collections.unmodifiableCollection(messageListeners);
    }

    @Override
    public Collection<TypingCallback<ChatDialog>> getTypingListeners() {
        return Collections.unmodifiableCollection(typingListeners);
    }

    @Override
    public Collection<MessageDeliveryListener<ChatDialog>> getMessageListeners() {
        return Collections.unmodifiableCollection(sendListeners);
    }

    @Override
    public void addTypingListener(TypingCallback<ChatDialog> typingListener) {
        // Null is dropped here instead of being stored, so code iterating the set never gets a
        // null listener.
        if(typingListener == null)
            return;

        typingListeners.add(typingListener);
    }

    @Override
    public void addMessageListener(ChatMessageListener<ChatDialog> listener) {
        if(listener == null)
            return;

        messageListeners.add(listener);
    }

    @Override
    public void addSendListener(MessageDeliveryListener<ChatDialog> listener) {
        if(listener == null)
            return;

        sendListeners.add(listener);
    }

    @Override
    public void sendMessageAsync(QBChatMessage chatMessage, ResultCallback<Void> callback) {
        // The task object is created but not stored. The true flag is the only difference from
        // sendReadReceiptAsync, which passes false.
        new SendReceiptTask(true, chatMessage, callback, ChatService.getInstance().connection);
    }

    @Override
    public void sendChatMessageAsync(QBChatMessage chatMessage, ResultCallback<Void> callback) {
        new SendMessageTask(chatMessage, callback, ChatService.getInstance().connection);
    }

    @Override
    public void sendReadReceiptAsync(QBChatMessage chatMessage, ResultCallback<Void> callback) {
        new SendReceiptTask(false, chatMessage, callback, ChatService.getInstance().connection);
    }

    @Override
    public void sendIsTyping() throws XMPPException, SmackException.NotConnectedException {
        // The JID is derived from userId on each call. ChatState.composing marks typing, and
        // sendStopTyping sends paused instead.
        String jid = ChatJids.INSTANCE.toJid(userId);
        XMPPConnection connection = session.getConnection();
        connection.sendStanza(QBChatMessage.buildTypingStatusMessage(jid, Message.Type.chat, ChatState.composing));
    }

    @Override
    public void sendStopTyping() throws XMPPException, SmackException.NotConnectedException {
        String jid = ChatJids.INSTANCE.toJid(userId);
        XMPPConnection connection = session.getConnection();
        connection.sendStanza(QBChatMessage.buildTypingStatusMessage(jid, Message.Type.chat, ChatState.paused));
    }

    @Override
    public void connect(ResultCallback<Void> callback) {
        new SendTypingTask(false, callback, ChatService.getInstance().connection);
    }

    @Override
    public void disconnect(ResultCallback<Void> callback) {
        new SendTypingTask(true, callback, ChatService.getInstance().connection);
    }

    @Override
    public void sendReadReceipt(QBChatMessage chatMessage) throws XMPPException, SmackException.NotConnectedException, IllegalStateException {
        // A missing sender defaults to the peer id. The caller's message object is changed in
        // place.
        if (chatMessage.getSenderId() == null) {
            chatMessage.setSenderId(userId);
        }

        // This check runs after the sender fill-in, so a message without an id is still changed
        // before the exception is thrown.
        if (chatMessage.getId() == null) {
            throw new IllegalStateException("Id is null");
        }

        session.messageSender.sendReadReceipt(session.getConnection(), chatMessage);
    }

    @Override
    public boolean equals(Object otherObj) {
        // Only userId is compared, so two dialogs with different sessions but the same peer are
        // equal.
        return otherObj instanceof ChatDialog && userId == ((ChatDialog) otherObj).userId;
    }

    @Override
    public void sendMessage(QBChatMessage chatMessage) throws XMPPException, SmackException.NotConnectedException, IllegalStateException {
        if (chatMessage.getSenderId() == null) {
            chatMessage.setSenderId(userId);
        }

        if (chatMessage.getId() == null) {
            throw new IllegalStateException("Id is null");
        }

        session.messageSender.sendMessage(session.getConnection(), chatMessage);
    }

    @Override
    public void sendChatMessage(QBChatMessage chatMessage) throws SmackException.NotConnectedException {
        // The dialog id is looked up here but its value is not used
        Object prop = chatMessage.getProperty("dialog_id");
        if (prop == null) {
            prop = chatMessage.getDialogId();
        }

        if (prop != null) {
            String.valueOf(prop);
        }

        // The message is passed on unchanged, with this dialog as the target.
        session.dispatchChatMessage(chatMessage, this);
    }
}
