/*
 * Reconnection listener for the dialog list screen. It keeps the base ChatConnectionListener
 * behaviour and adds nothing of its own on reconnect.
 */
package app.chat.handlers

import android.view.View
import app.chat2.ChatConnectionListener
import com.quavolia.activity.chat.ChatDialogsActivity

class DialogsReconnectListener(private val activity: ChatDialogsActivity, view: View) :
    ChatConnectionListener(view) {

    override fun reconnectionSuccessful() {
        super.reconnectionSuccessful()
    }
}
