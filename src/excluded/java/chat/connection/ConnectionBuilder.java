/*
 * Marker interface with no methods, typed by a connection class and a matching config class.
 */
package chat.connection;

import org.jivesoftware.smack.AbstractXMPPConnection;

public interface ConnectionBuilder<T extends AbstractXMPPConnection, C extends ConnectionConfig> {
}
