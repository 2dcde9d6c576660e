package app.billing.ui

import app.common.DialogHelper
import com.quavolia.activity.BuyActivity

class BuyItemClickAction(val activity: BuyActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // position must index mBuyList or this throws. The position is published before the
        // confirmation dialog appears.
        val model = activity.mBuyList[position]
        var position_delegate = activity.viewModel.positionDelegate
        (position_delegate.value as g.q.s<Int>).b(position)
        DialogHelper.showDialog(
            activity,
            "Buy <font color=\"#09D0D0\">" + model.noOfStars + " stars</font> for <font color=\"#09D0D0\">" + model.skuDetails?.a() + "</font>?",
            cancelable = true,
            onResult = BuyLaunchAction(this, model)
        )
    }
}
