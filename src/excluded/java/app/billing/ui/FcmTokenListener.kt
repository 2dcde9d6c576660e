package app.billing.ui

import android.util.Log
import app.common.PrefsHelper
import app.follow2.FcmTokenUpdater
import b.g.e.n.r
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.parse.ParseObject
import com.parse.ParseQuery
import com.quavolia.activity.ForYouActivity

internal class FcmTokenListener(private val activity: ForYouActivity) :
    OnCompleteListener<r?> {

    override fun onComplete(task: Task<r?>) {
        if (!task.d()) {
            task.a()
            return
        }
        // Get new FCM registration token
        val uniqueId = activity.prefs.getString("user_id", null)
        val token: String? = task.b()?.getToken()
        if (!token.isNullOrEmpty() && !uniqueId.isNullOrEmpty()) {
            PrefsHelper.putValue(activity.prefs, "fcm_token", token)
            //update
            val model = ForYouActivity.obtainHomeViewModel(activity)
            val userData= model.userInfo
                val updateListener: () -> Unit = { Log.d("TAG", "updated fcm token") }
            if (token.isNotEmpty()) {
                val query = ParseQuery<ParseObject>("TTFollowPromotion")
                query.whereEqualTo("uniqueId", uniqueId)
                query.getFirstInBackground(FcmTokenUpdater(token, updateListener, userData))
            }
        }
    }

}
