/*
 * Runnable that passes its message to MessageProcessor.processMessage with the flag true;
 * ProcessErrorTask is the counterpart that passes false.
 */
package app.chat3;

import org.jivesoftware.smack.packet.Message;

public class ProcessIncomingTask implements Runnable
{
	public final MessageProcessor owner;
	public final Message message;

	public ProcessIncomingTask(MessageProcessor owner, Message message)
	{
		this.owner = owner;
		this.message = message;
	}


	@Override
	public void run()
	{MessageProcessor.processMessage(owner, message, true);
	}
}
