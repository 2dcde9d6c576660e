/*
 * Receives a presence update together with the roster it applies to.
 */
package app.chat.listener;

import chat.ChatRoster;

import com.quickblox.chat.model.QBPresence;

public interface UserPresenceListener {

    void processPresence(ChatRoster roster, QBPresence presence);

}
