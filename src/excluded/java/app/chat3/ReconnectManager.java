/*
 * Retries the ChatService connection on a single background thread. It does so while the service
 * is disconnected, has not been closed cleanly, and still allows reconnection. Only one
 * ReconnectTask future is tracked at a time, and every restart cancels the previous one with
 * interruption. The task counts each delay down one second at a time, tells every
 * ConnectionListener how many seconds remain, and then calls reconnect. Failures are reported
 * through notifyReconnectFailed, and the loop keeps going.
 */
package app.chat3;

import java.util.Collections;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.core.log.DebugLog;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;

public class ReconnectManager extends AbstractConnectionListener implements
        ConnectivityMonitor.ConnectivityListener {

    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * It is volatile because listener callbacks write it and the executor thread reads it. A clean
     * close sets it, which stops retries; a close on error clears it.
     */
    public volatile boolean closed = false;
    public Future<?> reconnectFuture;

    /**
     * This is checked before every attempt and after every one-second tick, so a connection or a
     * close ends the loop within about a second.
     */
    public final boolean shouldReconnect() {
        ChatService connection = ChatService.getInstance();
        return (!closed && !connection.isConnected() && connection.reconnectionAllowed) ;
    }

    public class ReconnectTask implements Runnable {
        public int attempts = 0;
        /**
         * Picked once per task and ranges from 5 to 15, since nextInt(11) returns 0 to 10.
         */
        public int baseDelay = new Random().nextInt(11) + 5;

        @Override
        public void run() {

            DebugLog.log("Starting reconnect");

            while (shouldReconnect()
                    && !Thread.currentThread().isInterrupted()) {

                attempts++;

                // Wait time in seconds grows with the number of attempts
                int delay;

                // Attempts 1 to 7 wait 10 s, attempts 8 to 13 wait baseDelay*6 (30 to 90 s), and
                // later attempts wait baseDelay*30. For example, with baseDelay 7, attempt 9 waits
                // 42 s and attempt 14 waits 210 s.
                if (attempts > 13) {
                    delay = baseDelay * 6 * 5;
                } else if (attempts > 7) {
                    delay = baseDelay * 6;
                } else {
                    delay = 10;
                }

                while (shouldReconnect() && delay > 0
                        && !Thread.currentThread().isInterrupted()) {

                    try {
                        Thread.sleep(1000);
                        delay -= 1;
                        // For a 10-second wait, listeners receive reconnectingIn(9), then 8, and
                        // so on down to 0.
                        if (shouldReconnect()) {
                            for (ConnectionListener listener : Collections.unmodifiableCollection(ChatService.getInstance().connectionListeners)) {
                                listener.reconnectingIn(delay);
                            }
                        }

                    } catch (InterruptedException e) {
                        // Sleep clears the interrupt flag, so it is set again here. That lets the
                        // loop conditions and the check below see the cancellation that
                        // cancel(true) caused.
                        Thread.currentThread().interrupt();
                        notifyReconnectFailed(e);
                    }
                }

                // A cancelled task returns here without making a final reconnect attempt.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }

                try {
                    if (shouldReconnect()) {
                        ChatService.getInstance().reconnect();
                    }
                } catch (Exception e) {
                    // A failed attempt does not end the loop; the next iteration simply waits
                    // according to the higher attempt count.
                    notifyReconnectFailed(e);
                }

            }
        }

    }

    public void notifyReconnectFailed(Exception e) {
        ChatService connection = ChatService.getInstance();
        // Failures are only reported to listeners while reconnection is still allowed.
        if (connection.reconnectionAllowed) {
            for (ConnectionListener listener : Collections.unmodifiableCollection(ChatService.getInstance().connectionListeners)) {
                listener.reconnectionFailed(e);
            }
        }
    }

    @Override
    public void onConnectivityChanged(boolean ready) {
        DebugLog.log("connectivityChanged to "+ready);
        // Only a change to ready triggers a restart. The countdown in progress is discarded, and
        // the new task starts again at attempt 1 with a new baseDelay.
        if (shouldReconnect() && ready) {
            cancelReconnect();
            startReconnect();
        }
    }

    public synchronized void startReconnect() {
        // Because the executor has a single thread, the new task waits until the interrupted
        // previous task has finished.
        reconnectFuture = executor.submit(new ReconnectTask());
    }

    public synchronized void cancelReconnect() {
        if (reconnectFuture != null) {
            reconnectFuture.cancel(true);
        }
    }

    @Override
    public void connectionClosed() {
        closed = true;
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        // An error close re-enables retries even after an earlier clean close.
        closed = false;

        if (e instanceof XMPPException.StreamErrorException) {
            StreamError streamError = ((XMPPException.StreamErrorException) e).getStreamError();
            // Conflict stream errors are left out of automatic reconnection.
            if (StreamError.Condition.conflict == streamError.getCondition())
                return;
        }

        if (shouldReconnect()) {
            cancelReconnect();
            startReconnect();
        }
    }
}
