package app.chat.handlers

import android.os.Bundle
import app.chat.callback.NullSafeCallback
import app.chat2.DialogCache
import com.quickblox.chat.model.QBChatDialog

internal class DialogUpdateCallback(
  private val manager: DialogsManager,
  private val dialog: QBChatDialog
) : NullSafeCallback<QBChatDialog>() {
  override fun onSuccess(result: QBChatDialog?, bundle: Bundle?) {
    // Caches the dialog as the server returned it, before notifying listeners.
    DialogCache.addDialog(result ?: dialog)
    manager.listeners.forEach { it.onDialogUpdated(dialog.dialogId) }
  }
}
