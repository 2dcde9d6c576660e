/*
 * Caches a newly issued FCM token in prefs and writes it to the user's TTFollowPromotion row. Both
 * the token and a stored user id must be present. Otherwise nothing is saved locally or remotely.
 */
package app.billing.ui

import android.util.Log
import app.common.PrefsHelper
import app.follow2.FcmTokenUpdater
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.parse.ParseObject
import com.parse.ParseQuery
import com.quavolia.activity.ForYouActivity

internal class FcmTokenListener(private val activity: ForYouActivity) :
    OnCompleteListener<InstanceIdResult?> {

    override fun onComplete(task: Task<InstanceIdResult?>) {
        // A failed token task ends silently, with no retry here.
        if (!task.isSuccessful) {
            return
        }
        // Get new FCM registration token
        val uniqueId = activity.prefs.getString("user_id", null)
        val token: String? = task.result?.getToken()
        // Without a stored user id the token is not cached locally either.
        if (!token.isNullOrEmpty() && !uniqueId.isNullOrEmpty()) {
            PrefsHelper.putValue(activity.prefs, "fcm_token", token)
            //update
            val model = activity.homeViewModel
            val userData= model.userDataModel
                val updateListener: () -> Unit = { Log.d("TAG", "updated fcm token") }
            if (token.isNotEmpty()) {
                val query = ParseQuery<ParseObject>("TTFollowPromotion")
                query.whereEqualTo("uniqueId", uniqueId)
                // The first row matching this uniqueId goes to FcmTokenUpdater, together with the
                // token, a logging listener and the user data.
                query.getFirstInBackground(FcmTokenUpdater(token, updateListener, userData))
            }
        }
    }

}
