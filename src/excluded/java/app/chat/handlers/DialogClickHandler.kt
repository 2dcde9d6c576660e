package app.chat.handlers

import com.quavolia.activity.chat.ChatDialogsActivity
import com.quavolia.activity.chat.ChatMessageActivity

class DialogClickHandler(private val activity: ChatDialogsActivity) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val dialog  = activity.mChatDialogList[position]

        dialog.setUnreadMessageCount(0)
        activity.mChatDialogAdapter.notifyItemChanged(position)
        ChatMessageActivity.startForResult(activity, 1000, dialog)
    }
}
