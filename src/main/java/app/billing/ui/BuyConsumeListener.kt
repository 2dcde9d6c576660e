/*
 * Once a purchase is acknowledged, consumes it with the activity's current purchase token so the
 * product can be bought again. The acknowledge result is not checked, and nothing happens when the
 * activity has no billing client.
 */
package app.billing.ui

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.quavolia.activity.BuyActivity

internal class BuyConsumeListener(private val activity: BuyActivity) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val token = activity.mPurchase.purchaseToken
        val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()
        val client = activity.billingClient
        if (client != null) {
            // Consume the purchase; failures are reported to the logger as well
            val listener: ConsumeResponseListener = BillingResultLogger()
            client.consumeAsync(params, listener)
        }
    }
}
