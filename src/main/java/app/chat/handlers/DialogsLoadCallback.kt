/*
 * Handles the dialog-list response. It rebuilds the shared DialogCache from the received dialogs,
 * copies them in sorted order into the activity's list and adapter, and then wires the activity up
 * for live updates. The wiring runs in this order: connection listener, system and incoming
 * message listeners, the activity's own message-handler registration, and last a local broadcast
 * receiver for push events. If the system messages manager cannot be obtained, setup stops after
 * the connection listener.
 */
package app.chat.handlers

import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.paging.ChatHelper
import app.chat2.DialogCache
import app.chat2.DialogCache.DialogComparator
import app.common.DialogHelper
import com.quickblox.chat.QBChatService
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.tikfans.app.R
import com.quavolia.activity.chat.ChatDialogsActivity
import java.util.TreeMap

class DialogsLoadCallback(private val activity: ChatDialogsActivity) : QBEntityCallback<ArrayList<QBChatDialog>> {

    override fun onSuccess(list: ArrayList<QBChatDialog>?, bundle: Bundle?) {
        Log.e("TAG", "User Dialogs $list")

        try {
            if (DialogHelper.dialog.isShowing()) {
                DialogHelper.dialog.dismiss();
            }
        } catch (e: Exception) {
            // the dialog may not have been created yet
        }

        // A null list throws here, before the cache is touched.
        val dialogList = list!!

        // Clearing the values view empties the whole map, so dialogs missing from this response do
        // not stay in the cache.
        DialogCache.dialogs.values.clear()

        for (dialog in dialogList) {
            DialogCache.addDialog(dialog)
        }


        activity.dialogs.clear()
        // Sorting works by inserting every cached entry into a TreeMap whose comparator consults
        // the cache map itself. The TreeMap's values then give the display order.
        val sortedDialogs = TreeMap<String, QBChatDialog>(DialogComparator(DialogCache.dialogs))
        sortedDialogs.putAll(DialogCache.dialogs)
        activity.dialogs.addAll(ArrayList(sortedDialogs.values))
        activity.mChatDialogAdapter.notifyDataSetChanged()

        activity.updateEmptyState()

        activity.chatConnectionListener =
            DialogsReconnectListener(activity, activity.findViewById<ConstraintLayout>(R.id.llRoot)!!)

        ChatHelper.chatService.addConnectionListener(activity.chatConnectionListener)

        try {
            activity.systemMessagesManager =
                QBChatService.getInstance().systemMessagesManager
        } catch (e: Exception) {
            Log.d(
                "TAG",
                "Can not get SystemMessagesManager. Need relogin. " + e.message
            )
            // Returning here leaves the message listeners and the push receiver unregistered until
            // a later successful load.
            return
        }

        activity.incomingMessagesManager = QBChatService.getInstance().incomingMessagesManager

        activity.systemMessagesManager.addSystemMessageListener(activity.systemMessagesListener)
        activity.incomingMessagesManager.addDialogMessageListener(activity.messageListener)
        activity.messageHandler.listeners.add(activity)

        activity.pushBroadcastReceiver = activity.PushReceiver()
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(
                activity.pushBroadcastReceiver!!,
                IntentFilter("new-push-event")
            )
    }

    override fun onError(responseException: QBResponseException) {
        try {
            if (DialogHelper.dialog.isShowing()) {
                DialogHelper.dialog.dismiss();
            }
        } catch (e: Exception) {
            // the dialog may not have been created yet
        }
        Log.e("TAG", "User responseException $responseException")
    }

}
