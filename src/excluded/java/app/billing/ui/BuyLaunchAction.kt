package app.billing.ui

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import b.c.a.c.a
import com.android.billingclient.api.ProxyBillingActivity
import com.quavolia.model.BuyModel
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

// Launches the billing flow for the chosen item once the dialog is confirmed
class BuyLaunchAction(
    val outer: BuyItemClickAction,
    val model: BuyModel
) : (Int) -> Unit {
    /**
     * Only flag 1 starts a purchase; every other value returns without touching billing.
     */
    override fun invoke(flag: Int) {
        if (flag == 1) {

            val skuDetails = model.skuDetails
            // Flow parameters carry only the SKU details
            val params = b.c.a.a.f_2()
            // Every optional field is cleared and only the SKU details are set, so the
            // extra-params check below trips only on g.b() or a reward token.
            params.a = null
            params.b = null
            params.e = null
            params.c = null
            params.d = null
            params.f = 0
            params.g = skuDetails
            params.h = false
            val activity = outer.activity
            // Without a billing client the confirmation is dropped silently.
            val biD = activity.billingClient ?: return
            val bclient: b.c.a.a.d = biD as b.c.a.a.d
            // When a() is false the client is handed y.n and no flow starts.
            if (!bclient.a()) {
                bclient.a(b.c.a.a.y.n)
                return
            }
            val skuDetails1 = params.g
            val itemType = if (skuDetails1 == null) null else skuDetails1.b
                .optString("type")
            val skuDetails2 = params.g
            val obj = if (skuDetails2 == null) null else skuDetails2.b
                .optString("productId")
            val skuDetails3 = params.g
            val containsToken = skuDetails3 != null && skuDetails3.b
                .has("rewardToken")
            // The product id is checked before the type, so details lacking both report the SKU
            // error.
            if (obj == null) {
                a.b("BillingClient", "Please fix the input params. SKU can't be null.")
                bclient.a(b.c.a.a.y.k)
                return
            }
            if (itemType == null) {
                a.b("BillingClient", "Please fix the input params. SkuType can't be null.")
                bclient.a(b.c.a.a.y.l)
                return
            }
            // Only "subs" items need flag j; other types skip this check.
            if (itemType == "subs" && !bclient.j) {
                a.b("BillingClient", "Current client doesn't support subscriptions.")
                bclient.a(b.c.a.a.y.p)
                return
            }
            val bundle1 = if (params.c != null) 1 else 0
            // A SKU to replace needs flag k.
            if (bundle1 != 0 && !bclient.k) {
                a.b("BillingClient", "Current client doesn't support subscriptions update.")
                bclient.a(b.c.a.a.y.q)
                return
            }
            // Any extra buy-intent field needs flag l; with l unset the launch fails with y.h.
            if (!(!params.h && params.b == null && params.a == null && params.e == null && params.f == 0
                        && params.g.b() == null)
                && !bclient.l
            ) {
                a.b(
                    "BillingClient",
                    "Current client doesn't support extra params for buy intent."
                )
                bclient.a(b.c.a.a.y.h)
                return
            }
            if ((if (containsToken) 1 else 0) != 0 && !bclient.l) {
                a.b(
                    "BillingClient",
                    "Current client doesn't support extra params for buy intent."
                )
                bclient.a(b.c.a.a.y.h)
                return
            } else {
                a.a(
                    "BillingClient", ("Constructing buy intent for $obj, item type: $itemType")
                )
                // With flag l every set field goes into an extras bundle. Otherwise r is used when
                // a replacement SKU exists, else t.
                val task: Future<*> = if (bclient.l) {
                    val bundle = Bundle()
                    bundle.putString(
                        "playBillingLibraryVersion",
                        bclient.b_4
                    )
                    // A zero proration mode and empty strings count as unset and are left out of
                    // the bundle.
                    if (params.f != 0) {
                        bundle.putInt("prorationMode", params.f)
                    }
                    if (!TextUtils.isEmpty(params.b)) {
                        bundle.putString("accountId", params.b)
                    }
                    if (!TextUtils.isEmpty(params.e)) {
                        bundle.putString(
                            "obfuscatedProfileId",
                            params.e
                        )
                    }
                    if (params.h) {
                        bundle.putBoolean("vr", true)
                    }
                    if (!TextUtils.isEmpty(params.c)) {
                        bundle.putStringArrayList(
                            "skusToReplace",
                            ArrayList(
                                listOf(params.c)
                            )
                        )
                    }
                    if (!TextUtils.isEmpty(params.d)) {
                        bundle.putString(
                            "oldSkuPurchaseToken",
                            params.d
                        )
                    }
                    if (!TextUtils.isEmpty(params.a)) {
                        bundle.putString("developerId", params.a)
                    }
                    // enablePendingPurchases is sent only when both n and r hold.
                    if (bclient.n && bclient.r) {
                        bundle.putBoolean("enablePendingPurchases", true)
                    }
                    if (!skuDetails3.b.optString("skuDetailsToken").isEmpty()) {
                        bundle.putString(
                            "skuDetailsToken",
                            skuDetails3.b.optString("skuDetailsToken")
                        )
                    }
                    if (!TextUtils.isEmpty(skuDetails3.b())) {
                        bundle.putString(
                            "skuPackageName",
                            skuDetails3.b()
                        )
                    }
                    if (containsToken) {
                        bundle.putString(
                            "rewardToken", skuDetails3.b.optString("rewardToken")
                        )
                        // childDirected and underAgeOfConsent go out only with a reward token, and
                        // only when non-zero.
                        if (bclient.f != 0) {
                            bundle.putInt("childDirected", bclient.f)
                        }
                        if (bclient.g != 0) {
                            bundle.putInt(
                                "underAgeOfConsent",
                                bclient.g
                            )
                        }
                    }
                    if (!TextUtils.isEmpty(bclient.t)) {
                        bundle.putString("accountName", bclient.t)
                    }
                    // n takes precedence over h; with h false here and n unset, this is 6.
                    val num = if (bclient.n) 9 else if (params.h) 7 else 6
                    bclient.a(b.c.a.a.s(bclient, num, obj, itemType, bundle), 5000L, null)
                } else if (bundle1 != 0) {
                    bclient.a(b.c.a.a.r(bclient, params, obj), 5000L, null)
                } else {
                    bclient.a(b.c.a.a.t(bclient, obj, itemType), 5000L, null)
                }
                try {
                    // Waits up to 5000 ms on the calling thread. A timeout or cancellation reports
                    // y.o, any other exception reports y.n, and nothing launches.
                    val bundle2 = task.get(5000L, TimeUnit.MILLISECONDS) as Bundle
                    val responseCode =
                        a.b(bundle2, "BillingClient")
                    val debugMessage =
                        a.a(bundle2, "BillingClient")
                    // A non-zero code is passed on with its debug message and a null purchase list
                    // instead of launching.
                    if (responseCode != 0) {
                        val stringBuilder2 =
                            StringBuilder(52)
                        stringBuilder2.append("Unable to buy item, Error response code: ")
                            .append(responseCode)
                        a.b("BillingClient", stringBuilder2.toString())
                        val builder = b.c.a.a.g_2.a()
                        builder.a = responseCode
                        builder.b = debugMessage
                        val billingResult = builder.a()
                        bclient.d.b.a_5.a(billingResult, null)
                        return
                    }
                    // The intent carries the client's receiver u and the returned BUY_INTENT
                    // PendingIntent to ProxyBillingActivity.
                    val proxyBillingActivity = Intent(
                        activity,
                        ProxyBillingActivity::class.java
                    )
                    proxyBillingActivity.putExtra(
                        "result_receiver",
                        bclient.u
                    )
                    proxyBillingActivity.putExtra(
                        "BUY_INTENT",
                        bundle2.getParcelable<PendingIntent>(
                            "BUY_INTENT"
                        )
                    )
                    activity.startActivity(proxyBillingActivity)
                } catch (e: TimeoutException) {
                    // The capacity is only a sizing hint: the fixed text plus the SKU length.
                    val stringBuilder2 = StringBuilder(obj.length + 68)
                    stringBuilder2.append("Time out while launching billing flow: ; for sku: ")
                        .append(obj).append("; try to reconnect")
                    a.b(
                        "BillingClient",
                        stringBuilder2.toString()
                    )
                    bclient.a(b.c.a.a.y.o)
                    return
                } catch (e2: CancellationException) {
                    val stringBuilder2 = StringBuilder(obj.length + 68)
                    stringBuilder2.append("Time out while launching billing flow: ; for sku: ")
                        .append(obj).append("; try to reconnect")
                    a.b(
                        "BillingClient",
                        stringBuilder2.toString()
                    )
                    bclient.a(b.c.a.a.y.o)
                    return
                } catch (e3: Exception) {
                    val stringBuilder2 = StringBuilder(obj.length + 69)
                    stringBuilder2.append("Exception while launching billing flow: ; for sku: ")
                        .append(obj).append("; try to reconnect")
                    a.b(
                        "BillingClient",
                        stringBuilder2.toString()
                    )
                    bclient.a(b.c.a.a.y.n)
                    return
                }
                b.c.a.a.y.m
                return
            }
        }
    }
}
