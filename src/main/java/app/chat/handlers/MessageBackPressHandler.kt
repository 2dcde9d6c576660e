/*
 * Turns a status value into a back press on an open chat, the same way the dialog list's handler
 * does.
 */
package app.chat.handlers

import com.quavolia.activity.chat.ChatMessageActivity

internal class MessageBackPressHandler(private val chatActivity: ChatMessageActivity) :
  (Int) -> Unit {
  override fun invoke(status: Int) {
    // Only status 2 closes the chat; every other status is ignored.
    if (status == 2) {
      chatActivity.onBackPressed()
    }
  }
}
