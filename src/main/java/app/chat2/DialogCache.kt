/*
 * A process-wide map of dialogs keyed by dialog id, with a comparator that lists those ids newest
 * first.
 */
package app.chat2

import com.quickblox.chat.model.QBChatDialog

/**
 * The dialogs of the chat list, by dialog id.
 */
object DialogCache {

    val dialogs = HashMap<String, QBChatDialog>()

    fun addDialog(dialog: QBChatDialog) {
        // Adding a dialog whose id is already present replaces the stored dialog.
        dialogs[dialog.dialogId] = dialog
    }

    /**
     * Orders dialog ids by the send time of their last message, newest first. Equal times are
     * ordered by id, so a TreeMap built with it keeps every dialog.
     */
    class DialogComparator(private val dialogs: Map<String, QBChatDialog>) : Comparator<String> {
        override fun compare(first: String, second: String): Int {
            // getValue throws for an id missing from the map, so only cached ids may be compared.
            val byDate = dialogs.getValue(second).lastMessageDateSent.compareTo(dialogs.getValue(first).lastMessageDateSent)
            return if (byDate != 0) byDate else first.compareTo(second)
        }
    }
}
