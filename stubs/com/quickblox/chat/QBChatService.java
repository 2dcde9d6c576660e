// Stand-in for the QuickBlox SDK's QBChatService (the SDK and its chat server are not to be had):
// holds the chat configuration that the app sets, and logs a stored user into the chat (one user at a time,
// checked against the in-process store), with the managers and connection listeners of that chat.
package com.quickblox.chat;

import android.os.Bundle;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.InProcessServer;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.ConnectionListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class QBChatService {
    private static final QBChatService INSTANCE = new QBChatService();
    private static ConfigurationBuilder configurationBuilder = new ConfigurationBuilder();

    private boolean useStreamManagement;
    private final Set<ConnectionListener> connectionListeners = new CopyOnWriteArraySet<>();
    private QBUser user;
    private QBSystemMessagesManager systemMessagesManager;
    private QBIncomingMessagesManager incomingMessagesManager;

    public static QBChatService getInstance() {
        return INSTANCE;
    }

    public static void setConfigurationBuilder(ConfigurationBuilder builder) {
        configurationBuilder = builder;
    }

    public static ConfigurationBuilder getConfigurationBuilder() {
        return configurationBuilder;
    }

    public void setUseStreamManagement(boolean useStreamManagement) {
        this.useStreamManagement = useStreamManagement;
    }

    public boolean isUseStreamManagement() {
        return useStreamManagement;
    }

    /** Logs the user (its id and password) into the chat; the answer arrives on the main looper. */
    public void login(QBUser user, QBEntityCallback<? super Void> callback) {
        InProcessServer.post(() -> {
            if (isLoggedIn()) {
                InProcessServer.fail(callback, "You have already logged in chat");
                return;
            }
            try {
                InProcessServer.chatLogin(user);
            } catch (QBResponseException e) {
                callback.onError(e);
                return;
            }
            this.user = user;
            systemMessagesManager = new QBSystemMessagesManager();
            incomingMessagesManager = new QBIncomingMessagesManager();
            for (ConnectionListener listener : connectionListeners) {
                // Passes null as the connection, where Smack passes the XMPPConnection.
                listener.connected(null);
                listener.authenticated(null, false);
            }
            callback.onSuccess(null, new Bundle());
        });
    }

    public void logout() {
        if (!isLoggedIn()) return;
        user = null;
        systemMessagesManager = null;
        incomingMessagesManager = null;
        for (ConnectionListener listener : connectionListeners) {
            listener.connectionClosed();
        }
    }

    /** Closes the chat, as logout does. */
    public void destroy() {
        logout();
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    public QBUser getUser() {
        return user;
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Null while the chat is not logged in. */
    public QBSystemMessagesManager getSystemMessagesManager() {
        return systemMessagesManager;
    }

    /** Null while the chat is not logged in. */
    public QBIncomingMessagesManager getIncomingMessagesManager() {
        return incomingMessagesManager;
    }

    /**
     * Only keeps the values, while QuickBlox applies them to the chat connection.
     */
    public static class ConfigurationBuilder {
        private int socketTimeout;
        private boolean keepAlive;
        private boolean useTls;
        private boolean autojoinEnabled;
        private boolean autoMarkDelivered;
        private boolean reconnectionAllowed;
        private boolean allowListenNetwork;
        private int port;

        public int getSocketTimeout() { return socketTimeout; }
        public void setSocketTimeout(int socketTimeout) { this.socketTimeout = socketTimeout; }
        public boolean isKeepAlive() { return keepAlive; }
        public void setKeepAlive(boolean keepAlive) { this.keepAlive = keepAlive; }
        public boolean isUseTls() { return useTls; }
        public void setUseTls(boolean useTls) { this.useTls = useTls; }
        public boolean isAutojoinEnabled() { return autojoinEnabled; }
        public ConfigurationBuilder setAutojoinEnabled(boolean autojoinEnabled) { this.autojoinEnabled = autojoinEnabled; return this; }
        public boolean isAutoMarkDelivered() { return autoMarkDelivered; }
        public ConfigurationBuilder setAutoMarkDelivered(boolean autoMarkDelivered) { this.autoMarkDelivered = autoMarkDelivered; return this; }
        public boolean isReconnectionAllowed() { return reconnectionAllowed; }
        public ConfigurationBuilder setReconnectionAllowed(boolean reconnectionAllowed) { this.reconnectionAllowed = reconnectionAllowed; return this; }
        public boolean isAllowListenNetwork() { return allowListenNetwork; }
        public ConfigurationBuilder setAllowListenNetwork(boolean allowListenNetwork) { this.allowListenNetwork = allowListenNetwork; return this; }
        public int getPort() { return port; }
        public void setPort(int port) { this.port = port; }
    }
}
