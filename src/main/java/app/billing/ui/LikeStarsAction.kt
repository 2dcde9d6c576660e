/*
 * Logs a "liked" analytics event and adds one star to the stored "user_stars" count, starting from
 * 0 when absent. It then refreshes the activity's star display.
 */
package app.billing.ui

import app.core.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.hawk.Hawk

internal class LikeStarsAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        FirebaseAnalytics.getInstance(activity).logEvent("liked", null)
        Hawk.put("user_stars", Hawk.get("user_stars", 0) + 1)
        activity.updateStarsView()
    }
}
