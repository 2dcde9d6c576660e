package app.chat.handlers

import android.os.Bundle
import app.chat.callback.NullSafeCallback
import app.chat2.QbChatHelper
import com.quickblox.chat.model.QBChatDialog

internal class DialogUpdateCallback(
  private val listener: DialogsListener,
  private val dialog: QBChatDialog
) : NullSafeCallback<QBChatDialog>() {
  override fun onSuccess(result: QBChatDialog?, bundle: Bundle?) {
    // Caches the dialog given to the constructor, not the server result, before notifying
    // listeners.
    QbChatHelper.cacheDialog(dialog)
    listener.manager.listeners.forEach { it.onDialogUpdated(dialog) }
  }
}
