package app.billing.ui

import android.util.Log
import b.c.a.a.g_2
import b.c.a.a.i_2

/**
 * Logs only billingResult.b; the token is ignored and a null result logs "null".
 */
internal class BillingResultLogger : i_2 {
    override fun a(billingResult: g_2?, token: String?) {
        Log.d("TAG", "BillingResult ${billingResult?.b}")
    }
}
