// Stand-in for the QuickBlox SDK's QBIncomingMessagesManager (the SDK is not served): the app's
// listeners for messages that arrive in any dialog.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBChatDialogMessageListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class QBIncomingMessagesManager {
    /**
     * Listeners are only kept and never called in this class, while QuickBlox calls them for
     * incoming messages.
     */
    private final Set<QBChatDialogMessageListener> listeners = new CopyOnWriteArraySet<>();

    public void addDialogMessageListener(QBChatDialogMessageListener listener) {
        listeners.add(listener);
    }

    public void removeDialogMessageListener(QBChatDialogMessageListener listener) {
        listeners.remove(listener);
    }
}
