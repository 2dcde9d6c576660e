package app.billing.ui

import b.c.a.a.b_2
import b.c.a.a.d
import b.c.a.a.g0
import b.c.a.a.g_2
import b.c.a.a.h0
import b.c.a.a.h_2
import b.c.a.a.i_2
import b.c.a.a.y
import com.quavolia.activity.BuyActivity

internal class BuyConsumeListener(private val activity: BuyActivity) : b_2 {
    /**
     * The purchase token goes into the consume params; when billingClient is null nothing is
     * consumed.
     */
    override fun a(billingResult: g_2) {
        val token = activity.mPurchase.b()
        val params = h_2(null).apply {
            a = token
            b = null
        }
        val client = activity.billingClient
        if (client != null) {
            // Consume the purchase; failures are reported to the logger as well
            val listener: i_2 = BillingResultLogger()
            val impl = client as d
            // When impl.a() is false the logger gets y.n at once; if scheduling returns null it
            // gets impl.b(). The timeout is 30 s.
            if (!impl.a()) {
                listener.a(y.n, null)
            } else if (impl.a(h0(impl, params, listener), 30000L, g0(listener)) == null) {
                listener.a(impl.b(), null)
            }
        }
    }
}
