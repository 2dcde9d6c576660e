/*
 * Closes the shared DialogHelper dialog if it is showing, and ignores any exception this raises.
 */
package app.chat.handlers

import app.common.DialogHelper

internal object DismissDialogRunnable : Runnable {
  override fun run() {
    try {
      if (DialogHelper.dialog.isShowing) {
        DialogHelper.dialog.dismiss()
      }
    } catch (_: Exception) {
    }
  }
}
