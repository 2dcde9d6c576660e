/*
 * Derives a chat dialog's display title from its occupants, comparing them with the user id stored
 * in Hawk.
 */
package app.chat.sdk.core.utils.dialog

import app.chat2.UserCache
import com.orhanobut.hawk.Hawk
import com.quickblox.chat.model.QBChatDialog

object DialogUtils {

    /**
     * The name of the other participant: the loaded user's full name, else the dialog's name. No
     * dialog gives "".
     */
    @JvmStatic
    fun getUserName(dialog: QBChatDialog?): String {
        if (dialog == null) return ""
        val myId = Hawk.get<Int?>("extra_qb_id")
        // Example: occupants [5, 9] with stored id 5 pick 9; with no stored id, 5 is picked.
        val opponentId = dialog.occupants?.firstOrNull { it != myId }
        return opponentId?.let { UserCache.getUser(it)?.fullName } ?: dialog.name ?: ""
    }
}
