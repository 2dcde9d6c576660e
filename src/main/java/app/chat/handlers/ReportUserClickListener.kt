/*
 * Asks the user to confirm a chat report using the notify_report_user_chat text. On a positive
 * answer (status 1), it shows a progress dialog, and DismissDialogRunnable closes it 400 ms later.
 */
package app.chat.handlers

import android.os.Handler
import android.view.View
import app.common.DialogHelper
import com.tikfans.app.R
import com.quavolia.activity.chat.ChatMessageActivity

internal class ReportUserClickListener(private val activity: ChatMessageActivity) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    val message = activity.getString(R.string.notify_report_user_chat)
    DialogHelper.showConfirmDialog(activity, message, "Cancel", "Yes", true) { status ->
      if (status == 1) {
        DialogHelper.showProgressDialog(activity)
        Handler().postDelayed(DismissDialogRunnable, 400)
      }
    }
  }
}
