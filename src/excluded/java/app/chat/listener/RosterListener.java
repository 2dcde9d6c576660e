/*
 * Receives a roster object when a roster update is reported.
 */
package app.chat.listener;

import chat.ChatRoster;

public interface RosterListener {

    void processRosterUpdate(ChatRoster roster);
}
