/*
 * Runnable that passes its message to MessageProcessor.processMessage with the flag false, where
 * ProcessIncomingTask passes true.
 */
package app.chat3;

import org.jivesoftware.smack.packet.Message;

public class ProcessErrorTask implements Runnable
{
	public final MessageProcessor owner;
	public final Message message;

	public ProcessErrorTask(MessageProcessor owner, Message message)
	{
		this.owner = owner;
		this.message = message;
	}


	@Override
	public void run()
	{MessageProcessor.processMessage(owner, message, false);
	}
}
