/*
 * Declares one callback that implementers receive each time a single ChatDialog's connection state
 * changes.
 */
package app.chat.listener;

import app.chat3.ChatDialog;

/**
 * connect is true on connection and false on disconnection, per dialog.
 */
public interface DialogConnectionListener {

    void onConnectionStateChanged(ChatDialog chatDialog, boolean connect);
}
