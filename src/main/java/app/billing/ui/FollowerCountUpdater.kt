/*
 * Writes the follower count from a loaded UserInfo into the settings screen's follower text; a
 * null UserInfo leaves the text unchanged.
 */
package app.billing.ui

import com.quavolia.activity.SettingActivity
import com.quavolia.model.UserInfo

class FollowerCountUpdater(val activity: SettingActivity, uniqueId: String) :
    (UserInfo?) -> Unit {
    override fun invoke(userInfo: UserInfo?) {
        if (userInfo != null)
            activity.binding.tvUserFollower.text = userInfo.stats?.followerCount.toString()

    }
}
