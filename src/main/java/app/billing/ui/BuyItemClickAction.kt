package app.billing.ui

import app.common.DialogHelper
import com.quavolia.activity.BuyActivity

class BuyItemClickAction(val activity: BuyActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // position must index buyModels or this throws. The position is published before the
        // confirmation dialog appears.
        val model = activity.buyModels[position]
        activity.mBuyViewModel.mPosition.value = position
        DialogHelper.showConfirmDialog(
            activity,
            "Buy <font color=\"#09D0D0\">" + model.noOfStars + " stars</font> for <font color=\"#09D0D0\">" + model.skuDetails?.price + "</font>?",
            isHtml = true,
            callback = BuyLaunchAction(this, model)
        )
    }
}
