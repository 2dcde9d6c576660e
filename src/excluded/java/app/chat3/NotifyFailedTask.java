/*
 * Runnable that MessageTracker posts to ChatService.mainHandler; it tells each delivery listener
 * that a message failed.
 */
package app.chat3;

import com.quickblox.chat.model.QBChatMessage;

import java.util.Collection;

import app.chat.listener.MessageDeliveryListener;

public class NotifyFailedTask implements Runnable
{
	public final Collection listeners;
	public final AbstractChat chat;
	public final QBChatMessage message;


	public NotifyFailedTask(MessageTracker owner, Collection listeners, AbstractChat chat, QBChatMessage message)
	{
		this.listeners = listeners;
		this.chat = chat;
		this.message = message;
	}


	@Override
	public void run()
	{
		// The collection is raw, and each element is cast to MessageDeliveryListener, so any other
		// element type would throw ClassCastException.
		for(Object l : listeners)
		{
			((MessageDeliveryListener)l).processMessageFailed(chat, message);
		}
	}
}
