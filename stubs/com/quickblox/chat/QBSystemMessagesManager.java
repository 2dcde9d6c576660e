// Stand-in for the QuickBlox SDK's QBSystemMessagesManager (the SDK is not served): the app's
// listeners for system messages.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBSystemMessageListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class QBSystemMessagesManager {
    /**
     * Listeners are kept but never called in this class.
     */
    private final Set<QBSystemMessageListener> listeners = new CopyOnWriteArraySet<>();

    public void addSystemMessageListener(QBSystemMessageListener listener) {
        listeners.add(listener);
    }
}
