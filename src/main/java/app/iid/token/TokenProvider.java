/*
 * Contract for getting and deleting a messaging token for a sender id.
 */
package app.iid.token;

public interface TokenProvider {
    String getToken(String senderId);

    void deleteToken(String senderId);
}
