/*
 * Pairs the XmppConnection type with XmppConnectionConfig and only stores the config given to its
 * constructor.
 */
package chat.connection.xmpp;

import chat.connection.ConnectionBuilder;

public class XmppConnectionFactory implements ConnectionBuilder<XmppConnection, XmppConnectionConfig> {

    public XmppConnectionConfig config;

    public XmppConnectionFactory(XmppConnectionConfig config) {
        this.config = config;
    }
}
