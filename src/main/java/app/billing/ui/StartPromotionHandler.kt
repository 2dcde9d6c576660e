/*
 * Starts a follower promotion for the fan package at the parent's position once a purchase check
 * returns. A package fits when its follower count is not negative, not above the maximum target,
 * and fits beside the current target. A fitting package is sent at the click handler's percent if
 * purchased, else 100, with tag 0. A purchased package that does not fit is sent with tag 1. Any
 * other case only shows a toast.
 */
package app.billing.ui

import android.widget.Toast
import app.common.DialogHelper
import com.quavolia.activity.FollowersActivity
import unnamed.PromotionResultHandler

class StartPromotionHandler(val parent: PurchaseCheckHandler) : (Boolean) -> Unit {
    override operator fun invoke(isPurchase: Boolean) {
        val activity = parent.clickHandler.activity
        val viewModel = FollowersActivity.viewModelOf(activity)
        val maxTarget = viewModel.maxFollowTarget.value!!
        // Example: with current 40 and maximum 100, a package of 50 fits, but one of 70 does not.
        if (activity.fans[parent.position].noOfFollowers >= 0 &&
            maxTarget >= activity.fans[parent.position].noOfFollowers
            && viewModel.mCurrentFollowTarget.value!! + activity.fans[parent.position].noOfFollowers
            <= viewModel.maxFollowTarget.value!!
        ) {
            DialogHelper.showProgressDialog(activity)
            activity.followService.updateFollowPromotion(
                viewModel.userDataModel.value!!,
                activity.fans[parent.position].noOfFollowers, if (isPurchase) parent.clickHandler.promoPercent else 100, PromotionResultHandler(
                    0,  this))
        } else if (isPurchase) {
            DialogHelper.showProgressDialog(activity)
            activity.followService.updateFollowPromotion(
                viewModel.userDataModel.value!!,
                activity.fans[parent.position].noOfFollowers, parent.clickHandler.promoPercent, PromotionResultHandler(
                    1,  this))
        } else {
            Toast.makeText(activity, "You are invalid user!", Toast.LENGTH_SHORT).show()
        }


    }

}
