/*
 * Adds XMPP-specific settings to the shared connection defaults, binding T to itself so
 * setSendPresence returns an XmppConnectionConfig.
 */
package chat.connection.xmpp;

import chat.connection.ConnectionConfig;

public class XmppConnectionConfig extends ConnectionConfig<XmppConnectionConfig> {

    public int timeoutSeconds = 60;

    /**
     * Has no initializer, so it stays 0 until set.
     */
    public int threadPoolSize;

    public boolean autoReconnect = true;

    public boolean legacySession = false;

    public boolean sendMessageAck = false;
}
