/*
 * Reports whether the chat connection is up and whether it is authenticated.
 */
package chat.connection;

public interface ConnectionStatus {

    boolean isChatConnected();

    boolean isChatAuthenticated();
}
