package app.billing.ui

import app.common.DialogHelper
import app.follow2.AnyFoundCallback
import com.parse.ParseObject
import com.parse.ParseQuery
import com.quavolia.activity.FollowersActivity

class PurchaseCheckHandler(val interfacePS: FollowClickHandler, val position: Int) :
    (Int) -> Unit {
    override fun invoke(p1: Int) {
        if (p1 == 1) {
            val uniqueId = FollowersActivity.viewModelOf(interfacePS.activity).userDataModel.value!!.user!!.uniqueId
            DialogHelper
                .showProgressDialog(interfacePS.activity)
            val query = ParseQuery<ParseObject>("TTPurchase")
            query.whereEqualTo(
                "unique_id", uniqueId
            )
            query.whereEqualTo("is_fake_purchase", false)
            query.findInBackground(AnyFoundCallback(FollowBooleanHandler(this)))

        }
    }
}
