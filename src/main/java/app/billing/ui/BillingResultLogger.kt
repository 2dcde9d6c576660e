package app.billing.ui

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener

/**
 * Logs only the debug message; the token is ignored and a null result logs "null".
 */
internal class BillingResultLogger : ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult?, token: String?) {
        Log.d("TAG", "BillingResult ${billingResult?.debugMessage}")
    }
}
