package app.billing.ui

import app.common.DialogHelper
import com.orhanobut.hawk.Hawk
import com.tikfans.app.R
import com.quavolia.activity.FollowersActivity

class FollowClickHandler(val activity: FollowersActivity,  val position:Int) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        val noOfStars = activity.fans[p1].noOfStars
        val userStars = Hawk.get("user_stars", 0)
        if (userStars > 0 &&
            userStars >= noOfStars
        ) {
            DialogHelper
                .showConfirmDialog(
                    activity,
                    "Get <font color=\"#09D0D0\">${activity.fans[p1].noOfFollowers} followers</font> for <font color=\"#09D0D0\">${activity.fans[p1].noOfStars} stars</font> ?",
                    isHtml = true,
                    callback = PurchaseCheckHandler(this,
                        p1
                    )
                )
        } else DialogHelper
            .showConfirmDialog(
                activity,
                activity
                    .getString(R.string.msg_insufficient_stars),
                positiveText = "Yes,Sure",
                callback = OpenBuyScreenHandler(
                    this
                )
            )
    }
}
