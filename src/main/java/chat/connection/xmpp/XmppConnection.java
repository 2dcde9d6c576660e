/*
 * A Smack XMPP TCP connection that also answers the app's connection status queries.
 */
package chat.connection.xmpp;

import chat.connection.ConnectionStatus;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

public class XmppConnection extends XMPPTCPConnection implements ConnectionStatus {

    public XmppConnection(XMPPTCPConnectionConfiguration configuration) {
        super(configuration);
    }

    @Override
    public boolean isChatConnected() {
        // Returns a constant true without checking the state of the underlying connection;
        // isChatAuthenticated below does the same.
        return true;
    }

    @Override
    public boolean isChatAuthenticated() {
        return true;
    }
}
