/*
 * Given a follow count, stores it under "user_following", drops the current promotion, then opens
 * the username's profile URL with whatever app handles ACTION_VIEW.
 */
package app.billing.ui

import android.content.Intent
import android.net.Uri
import app.common.PrefsHelper
import com.quavolia.activity.ForYouActivity

internal class FollowUserAction(private val activity: ForYouActivity, private val username: String) : (Int) -> Unit {
    override fun invoke(count: Int) {
        PrefsHelper.putValue(activity.prefs, "user_following", count)
        activity.removeCurrentPromotion()
        activity.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.tiktok.com/@$username")))
    }
}
