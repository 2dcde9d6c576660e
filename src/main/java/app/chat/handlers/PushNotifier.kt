/*
 * Sends a chat-message push to a recipient's token through the FCM legacy HTTP endpoint, using the
 * server key as the authorization value. The request runs on the IO scheduler and is observed on
 * the main thread. Both outcomes are discarded through IgnoreBooleanHandler.
 */
package app.chat.handlers

import app.common.PrefsHelper
import app.common.decodePrefValue
import app.push.network.CallbackObserver
import app.push.network.ServiceFactory
import app.follow2.FailureCallback
import app.follow2.FollowService
import app.follow2.SuccessCallback
import com.quavolia.model.FCMBody
import com.quavolia.model.FCMData
import com.quavolia.model.FCMNotification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PushNotifier(
    private val followService: FollowService,
    private val myUsername: String,
    private val serverKey: String
) : (String?, String?) -> Unit {

    override fun invoke(fcmToken: String?, userId: String?) {
        val currentUserId = PrefsHelper.myPref.getString("user_id", null)
        // No push is sent when the recipient is the stored current user, or when there is no
        // token.
        if (userId != currentUserId && fcmToken != null && fcmToken.isNotEmpty()) {
            // The sender label comes from the stored user_id and falls back to myUsername only
            // when that preference is absent.
            val sender = PrefsHelper.myPref.getString("user_id", myUsername).decodePrefValue()
            val data = FCMData("You've received a message from @$sender", "Received a message")
            val notification = FCMNotification(
                "You've received a message from @$sender",
                "Received a message",
                "com.quavolia.activity.chat.ChatDialogsActivity"
            )
            val body = FCMBody(notification, data, fcmToken)
            ServiceFactory.getApi()
                .pushNotification("https://fcm.googleapis.com/fcm/send", "key=$serverKey", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(SuccessCallback(IgnoreBooleanHandler), FailureCallback(IgnoreBooleanHandler)))
        }
    }
}
