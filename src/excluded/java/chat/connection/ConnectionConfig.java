/*
 * Holds public, mutable connection settings with defaults. The chat domain from AppConfig is read
 * when each instance is created and seeds both the service name and the resource.
 */
package chat.connection;

import app.session.AppConfig;

public abstract class ConnectionConfig<T> {

    public boolean compressionEnabled = true;

    public int port = 5223;

    public String serviceName = AppConfig.getInstance().getChatDomain();

    public String resource = AppConfig.getInstance().getChatDomain();

    public boolean debugEnabled = false;

    public boolean reconnectionEnabled = true;

    public boolean sendPresence = true;

    public boolean rosterLoadOnLogin = true;

    /**
     * Returns this cast to T so that setters can be chained. T must be the subclass itself, as
     * XmppConnectionConfig declares, or the cast result is the wrong type.
     */
    public T setSendPresence(boolean sendPresence) {
        this.sendPresence = sendPresence;
        return (T) this;
    }
}
