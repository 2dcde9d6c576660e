/*
 * Base class that keeps an XMPP connection only through a weak reference, so the holder does not
 * keep the connection alive. getConnection returns null once the connection has been collected.
 */
package app.chat3;

import java.lang.ref.WeakReference;

import org.jivesoftware.smack.XMPPConnection;

public abstract class ConnectionHolder
{
	public final WeakReference<XMPPConnection> connectionRef;



	public final XMPPConnection getConnection()
	{
		return connectionRef.get();
	}



	public ConnectionHolder(XMPPConnection connection)
	{
		this.connectionRef = new WeakReference<XMPPConnection>(connection);
	}

}
