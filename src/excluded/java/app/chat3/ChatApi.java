/*
 * Declares the operations a chat exposes: connecting and disconnecting, sending messages, typing
 * states and read receipts, and registering receive and typing listeners. Blocking send methods
 * throw Smack exceptions, while each Async variant reports through a ResultCallback instead.
 */
package app.chat3;

import java.util.Collection;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

import app.chat.listener.ChatMessageListener;
import app.chat.listener.TypingCallback;
import app.common.ResultCallback;

/**
 * C is bounded by ChatApi itself so that an implementation can give its own type to
 * ChatMessageListener and TypingCallback.
 */
public interface ChatApi<C extends ChatApi>
{

	/**
	 * Send message to this Chat.
	 *
	 * <param name="message">Chat message</param>
	 * @throws org.jivesoftware.smack.SmackException.NotConnectedException
	 * @throws org.jivesoftware.smack.XMPPException
	 */
	public abstract void sendMessage(com.quickblox.chat.model.QBChatMessage message)
			throws XMPPException, SmackException.NotConnectedException;

	public abstract void sendMessageAsync(com.quickblox.chat.model.QBChatMessage message,
			ResultCallback<Void> callback);

	public abstract void sendStopTyping()
			throws XMPPException, SmackException.NotConnectedException;

	/**
	 * AbstractChat.dispatchMessage iterates this collection for every incoming message or error.
	 */
	public abstract Collection<ChatMessageListener<C>> getReceiveListeners();

	/**
	 * Add typing listener.
	 * <p/>
	 * <param name="typingListener">typing listener</param>
	 */
	public abstract void addTypingListener(TypingCallback<C> typingListener);



	/**
	 * Add message listener.
	 *
	 * <param name="messageListener">message listener</param>
	 */
	public abstract void addMessageListener(ChatMessageListener<C> messageListener);



	/**
	 * connect and disconnect take only a callback, so their outcome is reported through it rather
	 * than thrown.
	 */
	public abstract void connect(ResultCallback<Void> callback);

	/**
	 * Send message to this Chat.
	 *
	 * <param name="message">Chat message</param>
	 * @throws org.jivesoftware.smack.SmackException.NotConnectedException
	 */
	public abstract void sendChatMessage(com.quickblox.chat.model.QBChatMessage message)
			throws SmackException.NotConnectedException;

	public abstract void sendChatMessageAsync(com.quickblox.chat.model.QBChatMessage message,
			ResultCallback<Void> callback);



	public abstract void disconnect(ResultCallback<Void> callback);



	/**
	 * Pairs with sendStopTyping; AbstractChat.SendTypingTask chooses between the two from its
	 * typing flag.
	 */
	public abstract void sendIsTyping()
			throws XMPPException, SmackException.NotConnectedException;



	public abstract void sendReadReceipt(com.quickblox.chat.model.QBChatMessage message)
			throws XMPPException, SmackException.NotConnectedException;



	public abstract void sendReadReceiptAsync(com.quickblox.chat.model.QBChatMessage message,
			ResultCallback<Void> callback);
}
