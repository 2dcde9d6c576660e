/*
 * Turns incoming chat and system messages into dialog loads through ChatHelper.loadDialog and
 * reports the results to the registered listeners. A message for a dialog already in DialogCache
 * goes to DialogUpdateCallback. An unknown dialog is loaded and passed to onNewDialogLoaded. A
 * system message leads to onDialogCreated.
 */
package app.chat.handlers

import android.os.Bundle
import app.chat.callback.NullSafeCallback
import app.chat.paging.ChatHelper
import app.chat2.DialogCache
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.chat.model.QBChatMessage

/**
 * Keeps the cached dialogs in step with incoming chat and system messages and tells the listeners.
 */
class DialogsManager {

    /**
     * Callers add and remove listeners directly, and each event reaches every listener in list
     * order.
     */
    val listeners = ArrayList<DialogListener>()

    fun handleMessage(dialogId: String, message: QBChatMessage) {
        val dialog = DialogCache.dialogs[dialogId]
        if (dialog != null) {
            // Reloaded, so last message, its time and the unread count are the server's
            ChatHelper.loadDialog(dialogId, DialogUpdateCallback(this, dialog))
        } else {
            ChatHelper.loadDialog(dialogId, object : NullSafeCallback<QBChatDialog>() {
                override fun onSuccess(result: QBChatDialog?, bundle: Bundle?) {
                    // A null result informs no listener; the message body itself is never read
                    // here.
                    result?.let { loaded -> listeners.forEach { it.onNewDialogLoaded(loaded) } }
                }
            })
        }
    }

    /**
     * A system message names the dialog that another user created with this one.
     */
    fun handleSystemMessage(message: QBChatMessage) {
        // A message without a dialog id is dropped without a load.
        val dialogId = message.dialogId ?: return
        ChatHelper.loadDialog(dialogId, object : NullSafeCallback<QBChatDialog>() {
            override fun onSuccess(result: QBChatDialog?, bundle: Bundle?) {
                result?.let { created -> listeners.forEach { it.onDialogCreated(created) } }
            }
        })
    }

    interface DialogListener {
        fun onDialogCreated(chatDialog: QBChatDialog)

        fun onDialogUpdated(dialogId: String)

        fun onNewDialogLoaded(chatDialog: QBChatDialog)
    }
}
