package app.billing.ui

import android.text.TextUtils
import android.widget.Toast
import app.common.DialogHelper
import com.quavolia.activity.BuyActivity
import java.util.ArrayList

class BuyBillingListener(val activity: BuyActivity) : b.c.a.a.e_2 {
    /**
     * On disconnect the progress dialog is dismissed, billingDisconnectedDelegate is set to false
     * and a connection toast is shown.
     */
    override fun a() {
        try {
            if (DialogHelper.progressDialog.isShowing)
                DialogHelper.progressDialog.dismiss()
        } catch (e: Exception) {
            // The dialog may not have been created yet
        }
        (activity.viewModel.billingDisconnectedDelegate.value as g.q.s<Boolean>).b(false)
        Toast.makeText(
            activity,
            "Check Your internet connection",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun a(p0: b.c.a.a.g_2) {

        try {
            if (DialogHelper.progressDialog.isShowing)
                DialogHelper.progressDialog.dismiss()
        } catch (e: Exception) {
            // The dialog may not have been created yet
        }
        // Only response code 0 goes on to the product query; other codes just dismiss the dialog.
        if (p0.a == 0) {
            (activity.viewModel.billingDisconnectedDelegate.value as g.q.s<Boolean>).b(true)
            if (activity.billingClient != null && activity.billingClient!!.a()) {
                val productIds: List<String> = activity.viewModel.productIds
                // The product ids are copied into a new list before being passed to the query.
                val strList = ArrayList<String>()
                strList.addAll(productIds)
                val client = activity.billingClient!!
                val listener: b.c.a.a.m_2 = SkuDetailsUpdateListener(activity)
                // Query the details of the in-app products
                val bclient = client as b.c.a.a.d
                if (!bclient.a()) {
                    listener.a(b.c.a.a.y.n, null)
                } else if (TextUtils.isEmpty("inapp")) {
                    b.c.a.c.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.")
                    listener.a(b.c.a.a.y.g, null)
                } else if (bclient.a(
                        b.c.a.a.d0(bclient, "inapp", strList, null, listener),
                        30000L,
                        b.c.a.a.e0(listener)
                    ) == null
                ) {
                    listener.a(bclient.b(), null)
                }
            }

        }
    }
}
