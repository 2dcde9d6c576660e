/*
 * Uses the loaded users to notify the chat partner. The users are split into the receiver and
 * everyone else. The receiver's FCM token is then looked up in Parse and handed to a PushNotifier.
 * Errors are ignored, so in that case no push is sent.
 */
package app.chat.handlers

import android.os.Bundle
import app.follow2.FcmTokenLookup
import app.follow2.FollowService
import com.parse.ParseObject
import com.parse.ParseQuery
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser
import com.tikfans.app.R
import com.quavolia.activity.chat.ChatMessageActivity

class UsersLoadCallback(private val activity: ChatMessageActivity) : QBEntityCallback<ArrayList<QBUser>> {

    override fun onSuccess(listOfUser: ArrayList<QBUser>, bundle: Bundle?) {
        val receiveUsers = ArrayList<QBUser>()
        val myUsers = ArrayList<QBUser>()

        for (user in listOfUser) {
            // Users with a null id always go to myUsers.
            if (user.id != null && user.id == activity.receiverId) {
                receiveUsers.add(user)
            } else {
                myUsers.add(user)
            }
        }

        if (receiveUsers.isNotEmpty()) {
            val followService = FollowService()
            val serverKey = activity.getString(R.string.fcm_server_key)
            // The sender name is the full name of the first non-receiver, or empty when every user
            // matched the receiver.
            val myUsername = myUsers.firstOrNull()?.fullName ?: ""
            // Only the first matching receiver is looked up.
            val login = receiveUsers[0].login
            val pushNotifier = PushNotifier(followService, myUsername, serverKey)
            val query = ParseQuery.getQuery<ParseObject>("TTFollowPromotion")
            query.whereEqualTo("userId", login)
            query.getFirstInBackground(FcmTokenLookup(pushNotifier))
        }
    }

    override fun onError(responseException: QBResponseException) {
    }
}
