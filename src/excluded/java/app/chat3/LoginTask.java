/*
 * Logs a user into a ChatService inside a ChatTask and turns the outcome into a callback success
 * or a readable error text.
 */
package app.chat3;

import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.sasl.SASLErrorException;

import app.common.ResultCallback;

public class LoginTask extends ChatService.ChatTask
{
	public final ChatService service;

	public final QBUser user;
	public final String password;
	public final ResultCallback callback;


	public LoginTask(ChatService service, QBUser user, String password, ResultCallback callback)
	{
		// This qualified super call supplies the service as the enclosing instance that the inner
		// ChatTask class requires.
		service.super();
		this.service = service;
		this.user = user;
		this.password = password;
		this.callback = callback;
	}


	@Override
	public void perform()
	{
		try
		{
			// Success is reported only if login returns without throwing.
			service.login(user, password);

			// коллбек отвечает о успехе
			ChatService.notifySuccess(callback);
		}
		catch(SmackException.AlreadyLoggedInException e)
		{
			ChatService.notifyError(callback, "You have already logged in chat");
		}
		catch(SmackException.ConnectionException e)
		{
			ChatService.notifyError(callback, "Connection failed. Please check your internet connection.");
		}
		catch(SASLErrorException e)
		{
			ChatService.notifyError(callback, "Authentication failed, check user's ID and password");
		}
		catch(Exception e)
		{
			// The catch order matters: the specific Smack and SASL failures are matched first.
			// Anything else falls through to here and reports its own message, which may be null.
			ChatService.notifyError(callback, e.getMessage());
		}
	}
}
