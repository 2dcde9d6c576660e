/*
 * Disconnects a ChatService inside a ChatTask and reports the result to the callback.
 */
package app.chat3;

import org.jivesoftware.smack.SmackException;

import app.common.ResultCallback;

public class DisconnectTask extends ChatService.ChatTask
{
	public final ChatService service;
	public final ResultCallback callback;


	public DisconnectTask(ChatService service, ResultCallback callback)
	{
		// ChatTask is an inner class of ChatService, so its constructor needs the service as the
		// enclosing instance.
		service.super();
		this.service = service;
		this.callback = callback;
	}



	@Override
	public void perform()
	{
		try
		{
			service.disconnect();

			// коллбек отвечает о успехе
			ChatService.mainHandler.post(new ChatService.SuccessNotifier(callback));
		}
		catch(SmackException.NotConnectedException e)
		{
			// With a null callback, a failed disconnect is ignored without any report.
			if(callback != null)
			{
				// сигнализируем коллбеком о неуспехе
				ChatService.notifyError(callback, "You have not connected");
			}
		}
	}

}
