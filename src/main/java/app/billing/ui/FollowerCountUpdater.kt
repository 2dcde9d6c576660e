package app.billing.ui

import com.quavolia.activity.SettingActivity
import com.quavolia.model.UserInfo

class FollowerCountUpdater(val activity: SettingActivity, s: String) :
    (UserInfo?) -> Unit {
    override fun invoke(it: UserInfo?) {
        // Null info leaves the text as it was; null stats shows "null".
        if (it != null)
            activity.binding.tvUserFollower.text = it.stats?.followerCount.toString()

    }
}
