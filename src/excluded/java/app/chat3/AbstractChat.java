/*
 * Provides the shared sending and dispatching logic for a chat of concrete type C. Sending runs
 * through three inner task classes: each queues itself on a ThreadPoolExecutor as soon as it is
 * built, calls a blocking ChatApi send method on a worker thread, and hands the outcome to
 * reportSuccess or reportFailure, which post the callback to ChatService.mainHandler. Incoming
 * traffic goes the other way: dispatchMessage and dispatchTyping pass a received Smack message or
 * chat state to the listener collections that subclasses supply.
 */
package app.chat3;

import android.os.Bundle;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.exception.QBResponseException;

import java.util.Collection;
import java.util.concurrent.ThreadPoolExecutor;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.chatstates.ChatState;

import app.chat.listener.ChatMessageListener;
import app.chat.listener.MessageDeliveryListener;
import app.chat.listener.TypingCallback;
import app.chat3.task.BackgroundTask;
import app.common.ResultCallback;
import lib.core.helper.ErrorNotifier;

public abstract class AbstractChat<C extends ChatApi> implements ChatApi<C>
{
	/**
	 * Subclasses own this collection; dispatchTyping iterates whatever it returns on each call.
	 */
	public abstract Collection<TypingCallback<C>> getTypingListeners();

	/**
	 * MessageTracker reads this when it posts sent or failed notifications for the chat returned
	 * by findChat.
	 */
	public abstract Collection<MessageDeliveryListener<C>> getMessageListeners();

	/**
	 * Add sent/failed messages listener. Can be used for receiving notifications about sent/failed message.
	 *
	 * <param name="messageSentListener">Listener that is notified when message was sent or failed.</param>
	 */
	public abstract void addSendListener(MessageDeliveryListener<C> messageSentListener);



	/**
	 * Reports error result.
	 *
	 * @param errMsg message to describe error cause
	 */
	public void reportFailure(final ResultCallback callback, final String errMsg)
	{
		// Posting to the main handler moves the report off the worker thread that runs perform(),
		// so the tasks below can call this straight from their catch blocks.
		ChatService.mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				((ErrorNotifier)null).notifyError(new QBResponseException(errMsg), callback);
			}
		});
	}



	public void reportSuccess(final ResultCallback callback)
	{
		ChatService.mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				Bundle params = Bundle.EMPTY;
				// A null callback is allowed, and the success is then dropped without error; the
				// result object is null and the Bundle is empty.
				if(callback != null)
					callback.onSuccess(null, params);
			}
		});
	}



	/**
	 * Sends a composing or stop-typing state in the background; constructing the task is what
	 * starts the work.
	 */
	public class SendTypingTask extends BackgroundTask
	{
		public final boolean typing;
		public final ResultCallback callback;

		public SendTypingTask(boolean typing, ResultCallback callback, ThreadPoolExecutor executor)
		{
			super(null, executor);
			this.typing = typing;
			// Both fields are assigned before the task is handed to the executor below. Queueing
			// it first could let a worker thread run perform() before typing and callback are set.
			this.callback = callback;

			// добавляем таск
			this.executor.execute(this);
		}

		@Override
		public void perform()
		{
			try
			{
				// If typing is true, sendIsTyping is called, otherwise sendStopTyping. If either
				// throws, no success is reported.
				if(typing)
				{
					sendIsTyping();
				}
				else
				{
					sendStopTyping();
				}

				reportSuccess(callback);
			}
			catch(XMPPException | SmackException.NotConnectedException e)
			{
				// Smack exceptions can carry a null message, so a fixed text is used in that case.
				String errMsg = e.getMessage() != null ? e.getMessage() :
						"Error occurred while sending typing notification";

				reportFailure(callback, errMsg);
			}
		}
	}



	/**
	 * Sends an ordinary chat message in the background. Only NotConnectedException is caught
	 * because sendChatMessage declares no other checked exception.
	 */
	public class SendMessageTask extends BackgroundTask
	{
		public final QBChatMessage message;
		public final ResultCallback callback;

		public SendMessageTask(QBChatMessage message, ResultCallback callback, ThreadPoolExecutor executor)
		{
			super(null, executor);
			this.message = message;
			this.callback = callback;
			this.executor.execute(this);
		}

		@Override
		public void perform()
		{
			try
			{
				sendChatMessage(message);
				reportSuccess(callback);
			}
			catch(SmackException.NotConnectedException e)
			{
				String errMsg = e.getMessage() != null ? e.getMessage() : "Error occurred while sending message";
				reportFailure(callback, errMsg);
			}

		}
	}



	/**
	 * Sends a status message in the background. If sending is true, the message itself goes out
	 * through sendMessage; if false, a read receipt for it goes out through sendReadReceipt.
	 */
	public class SendReceiptTask extends BackgroundTask
	{
		public final boolean sending;
		public final QBChatMessage message;
		public final ResultCallback callback;

		public SendReceiptTask(boolean sending, QBChatMessage message, ResultCallback callback,
				ThreadPoolExecutor executor)
		{
			super(null, executor);

			this.sending = sending;
			this.message = message;
			this.callback = callback;

			// run now
			this.executor.execute(this);
		}

		@Override
		public void perform()
		{
			try
			{
				if(sending)
				{
					sendMessage(message);
				}
				else
				{
					sendReadReceipt(message);
				}

				// коллбек говорит о завершении
				reportSuccess(callback);
			}
			catch(XMPPException | SmackException.NotConnectedException e)
			{

				String errMsg = e.getMessage() != null ? e.getMessage() : "Error occurred while sending status message";
				reportFailure(callback, errMsg);
			}
		}
	}



	/**
	 * isError selects the listener method. If true, message.getError() is wrapped in a
	 * QBChatException and processError is called; if false, processMessage is called. Each
	 * listener gets its own new QBChatMessage built from the same Smack message, on the caller's
	 * thread.
	 */
	public void dispatchMessage(C anotherSide, Message message, boolean isError)
	{
		if(isError)
		{
			for(ChatMessageListener<C> l : getReceiveListeners())
			{
				l.processError(anotherSide, new QBChatException(message.getError()), new QBChatMessage(message));
			}
		}
		else
		{
			for(ChatMessageListener<C> l : getReceiveListeners())
			{
				l.processMessage(anotherSide, new QBChatMessage(message));
			}
		}
	}



	/**
	 * Only two chat states reach listeners: paused maps to processUserStopTyping and composing to
	 * processUserIsTyping. Any other state, such as active or gone, is ignored.
	 */
	public void dispatchTyping(C anotherSide, ChatState chatState, Integer userId)
	{
		if(chatState == ChatState.paused)
		{
			for(TypingCallback<C> l : getTypingListeners())
			{
				l.processUserStopTyping(anotherSide, userId);
			}
		}
		else if(chatState == ChatState.composing)
		{
			for(TypingCallback<C> l : getTypingListeners())
			{
				l.processUserIsTyping(anotherSide, userId);
			}
		}
	}
}
