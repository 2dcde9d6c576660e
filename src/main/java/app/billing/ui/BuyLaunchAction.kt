package app.billing.ui

import com.android.billingclient.api.BillingFlowParams
import com.quavolia.model.BuyModel

// Launches the billing flow for the chosen item once the dialog is confirmed
class BuyLaunchAction(
    val itemClickAction: BuyItemClickAction,
    val model: BuyModel
) : (Int) -> Unit {
    /**
     * Only flag 1 starts a purchase; every other value returns without touching billing.
     */
    override fun invoke(flag: Int) {
        if (flag == 1) {

            val skuDetails = model.skuDetails
            // Flow parameters carry only the SKU details
            val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
            val activity = itemClickAction.activity
            // Without a billing client the confirmation is dropped silently.
            val client = activity.billingClient ?: return
            client.launchBillingFlow(activity, params)
        }
    }
}
