/*
 * Implements the Smack connection listener. Normal connect, authenticate and close events are only
 * logged. Losing the connection, waiting to reconnect and failing to reconnect each show an
 * indefinite snackbar, which stays until a reconnect succeeds.
 */
package app.chat2

import android.util.Log
import com.google.android.material.snackbar.Snackbar
import android.view.View
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.XMPPConnection

/**
 * Tells the user on the given view when the chat connection is lost and when it is back.
 */
open class ChatConnectionListener(private val view: View) : ConnectionListener {

    /**
     * Holds the most recently shown snackbar so reconnectionSuccessful can dismiss it.
     */
    private var snackbar: Snackbar? = null

    override fun connected(connection: XMPPConnection?) {
        Log.d("TAG", "chat connected")
    }

    override fun authenticated(connection: XMPPConnection?, resumed: Boolean) {
        Log.d("TAG", "chat authenticated")
    }

    override fun connectionClosed() {
        Log.d("TAG", "chat connection closed")
    }

    override fun connectionClosedOnError(e: Exception?) {
        show("Chat connection lost")
    }

    override fun reconnectingIn(seconds: Int) {
        show("Reconnecting to chat in $seconds s")
    }

    override fun reconnectionSuccessful() {
        snackbar?.dismiss()
        snackbar = null
    }

    override fun reconnectionFailed(e: Exception?) {
        show("Chat reconnection failed")
    }

    private fun show(message: String) {
        // Each countdown call builds a fresh snackbar, and only the last one is remembered.
        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).also { it.show() }
    }
}
