package app.chat3;

import org.jivesoftware.smack.packet.Message;

/**
 * TimeoutTask calls processError when a tracked message is not confirmed in time.
 */
public interface MessageErrorListener
{
	/**
	 * Колбек при ошибке доставки сообщения.
	 *
	 * @param message сообщение на стороне XMPP сервера
	 */
	void processError(Message message);
}
