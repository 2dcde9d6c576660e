/*
 * Handles a tap on a follower package by comparing the stored star balance with the package cost.
 * An affordable package gets a purchase confirmation backed by PurchaseCheckHandler. Otherwise the
 * user is offered the buy screen through OpenBuyScreenHandler.
 */
package app.billing.ui

import app.common.DialogHelper
import com.orhanobut.hawk.Hawk
import com.tikfans.app.R
import com.quavolia.activity.FollowersActivity

class FollowClickHandler(val activity: FollowersActivity,  val promoPercent:Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val noOfStars = activity.fans[position].noOfStars
        val userStars = Hawk.get("user_stars", 0)
        // Example: a balance of 50 against a cost of 30 shows the confirmation. A balance of 0
        // always gets the buy prompt, even for a 0-star package.
        if (userStars > 0 &&
            userStars >= noOfStars
        ) {
            DialogHelper
                .showConfirmDialog(
                    activity,
                    "Get <font color=\"#09D0D0\">${activity.fans[position].noOfFollowers} followers</font> for <font color=\"#09D0D0\">${activity.fans[position].noOfStars} stars</font> ?",
                    isHtml = true,
                    callback = PurchaseCheckHandler(this,
                        position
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
