/*
 * Receives a presence update, keyed by the user id given as a string.
 */
package app.chat.listener;

import com.quickblox.chat.model.QBPresence;

public interface PresenceListener {

    void processPresence(String userId, QBPresence presence);

}
