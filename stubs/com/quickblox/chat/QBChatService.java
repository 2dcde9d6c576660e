// Stand-in for the QuickBlox SDK's QBChatService (the SDK and its chat server are not to be had):
// holds the chat configuration that the app sets.
package com.quickblox.chat;

public class QBChatService {
    private static final QBChatService INSTANCE = new QBChatService();
    private static ConfigurationBuilder configurationBuilder = new ConfigurationBuilder();

    private boolean useStreamManagement;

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
