/*
 * Tracks outgoing chat messages until the server echoes them back or a timeout expires, then tells
 * the chat's delivery listeners. trackPending stores a message in two maps keyed by stanza id and
 * schedules a TimeoutTask. processPacket, acting as a StanzaListener, treats an incoming chat-type
 * message with the same id as confirmation: it cancels the timeout and posts NotifySentTask. If
 * the timeout fires first, TimeoutTask calls processError, which removes the entry and posts
 * NotifyFailedTask. Subclasses supply sending and findChat.
 */
package app.chat3;

import com.quickblox.chat.model.QBChatMessage;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.FlexibleStanzaTypeFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

/**
 * Tracks unacknowledged messages.
 *
 */
@Deprecated
public abstract class MessageTracker<CH extends AbstractChat> extends ConnectionHolder implements MessageErrorListener, StanzaListener
{
	/**
	 * The listener is held weakly so that a queued timeout does not keep the tracker reachable. If
	 * the listener has been collected, the timeout does nothing.
	 */
	public static class TimeoutTask implements Runnable
	{
		public Message message;
		public WeakReference<MessageErrorListener> listenerRef;

		public TimeoutTask(Message message, MessageErrorListener messageErrorHandler)
		{
			this.message = message;
			this.listenerRef = new WeakReference<>(messageErrorHandler);
		}

		@Override
		public void run()
		{
			MessageErrorListener listener = listenerRef.get();
			if(listener != null)
			{
				listener.processError(message);
			}
		}
	}

	/**
	 * pendingMessages and pendingChatMessages share stanza-id keys and are filled together. Both
	 * entries must be present for any notification to be sent.
	 */
	public final Map<String, Message> pendingMessages;
	public final Map<String, QBChatMessage> pendingChatMessages;

	/**
	 * Holds the timeout futures by stanza id, so that a confirmation can cancel the matching
	 * timeout. A single scheduler thread runs them all.
	 */
	public final Map<String, Future> timeouts;
	public final ScheduledThreadPoolExecutor executor;

	public FlexibleStanzaTypeFilter<Message> filter;

	public MessageTracker(XMPPConnection connection)
	{
		super(connection);
		this.pendingMessages = new ConcurrentHashMap<>();
		this.pendingChatMessages = new ConcurrentHashMap<>();

		this.timeouts = new ConcurrentHashMap<>();
		this.executor = new ScheduledThreadPoolExecutor(1);
		this.filter = new AttachmentMessageFilter();
	}

	public void trackPending(Message message, QBChatMessage chatMessage)
	{
		// Nothing is tracked while the service is disconnecting, so messages sent during shutdown
		// get no timeout and no failure report.
		if(ChatService.getInstance().isServiceBeingDisconnected)
			return;

		// отслеживаем только сообщения с текстом или вложениями
		if(filter.accept(message))
		{
			pendingMessages.put(message.getStanzaId(), message);
			pendingChatMessages.put(message.getStanzaId(), chatMessage);

			ScheduledFuture<?> timeout = executor.schedule(
					new TimeoutTask(message, this), ChatService.messageTimeoutMs, TimeUnit.MILLISECONDS);
			timeouts.put(message.getStanzaId(), timeout);
		}
	}



	public abstract void sendMessage(QBChatMessage chatMessage, CH chat) throws SmackException.NotConnectedException;


	public StanzaFilter getMessageFilter()
	{
		return MessageTypeFilter.CHAT;
	}



	/**
	 * earlyFound true means a confirmation arrived first, so a still-pending timeout is cancelled.
	 * false comes from the timeout itself, which is already running and only needs its entry
	 * removed.
	 */
	public void cancelTimeout(String msgId, boolean earlyFound)
	{
		Future<?> timeoutTask = timeouts.remove(msgId);

		if(earlyFound && (timeoutTask != null && !timeoutTask.isCancelled()))
		{

			timeoutTask.cancel(true);
		}
	}

	@Override
	public void processPacket(Stanza packet) throws SmackException.NotConnectedException
	{
		// Only Message stanzas that pass getMessageFilter (chat type by default) count as
		// confirmations.
		if(!(packet instanceof Message) || !getMessageFilter().accept(packet))
			return;

		final String confirmedMessageId = ((Message)packet).getStanzaId();

		cancelTimeout(confirmedMessageId, true);

		Message storedMsg = pendingMessages.remove(confirmedMessageId);
		// No stored message means the id was never tracked or was already settled by its timeout,
		// so a late echo is ignored.
		if(storedMsg == null)
		{
			return;
		}

		QBChatMessage chatMessage = pendingChatMessages.remove(confirmedMessageId);

		if(chatMessage == null)
		{
			return;
		}

		final CH chat = findChat(storedMsg);
		if(chat == null)
		{
			return;
		}

		// извещаем о доставке
		Collection listeners = chat.getMessageListeners();
		ChatService.mainHandler.post(new NotifySentTask(this, listeners, chat, chatMessage));
	}


	@Override
	public synchronized void processError(Message message)
	{
		cancelTimeout(message.getStanzaId(), false);

		Message storedMsg = pendingMessages.remove(message.getStanzaId());
		if(storedMsg == null)
		{
			return;
		}

		final QBChatMessage chatMessage = pendingChatMessages.remove(message.getStanzaId());
		if(chatMessage == null)
		{
			return;
		}

		final CH chat = findChat(storedMsg);
		if(chat == null)
		{
			return;
		}

		// извещаем о фейле
		Collection listeners = chat.getMessageListeners();
		ChatService.mainHandler.post(new NotifyFailedTask(this, listeners, chat, chatMessage));
	}

	public abstract CH findChat(Message message);
}
