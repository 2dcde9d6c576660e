/*
 * Confirm-dialog callback that, when the flag is 1, shows a progress dialog. It then looks up the
 * user's non-fake TTPurchase rows and hands the results to AnyFoundCallback, which wraps
 * StartPromotionHandler.
 */
package app.billing.ui

import app.common.DialogHelper
import app.follow2.AnyFoundCallback
import com.parse.ParseObject
import com.parse.ParseQuery
import com.quavolia.activity.FollowersActivity

class PurchaseCheckHandler(val clickHandler: FollowClickHandler, val position: Int) :
    (Int) -> Unit {
    override fun invoke(flag: Int) {
        if (flag == 1) {
            // Both !! operators throw if the view model has no user data or no user yet.
            val uniqueId = FollowersActivity.viewModelOf(clickHandler.activity).userDataModel.value!!.user!!.uniqueId
            DialogHelper
                .showProgressDialog(clickHandler.activity)
            val query = ParseQuery<ParseObject>("TTPurchase")
            query.whereEqualTo(
                "unique_id", uniqueId
            )
            query.whereEqualTo("is_fake_purchase", false)
            // The handler passes itself to StartPromotionHandler, giving it the click handler and
            // position.
            query.findInBackground(AnyFoundCallback(StartPromotionHandler(this)))

        }
    }
}
