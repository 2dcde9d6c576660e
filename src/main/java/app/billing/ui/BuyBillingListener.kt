/*
 * Connects the buy screen's billing client to its view model. When setup finishes, the progress
 * dialog is closed first. On an OK result with a ready client, details for the view model's in-app
 * SKU ids are requested asynchronously and delivered to SkuDetailsUpdateListener.
 */
package app.billing.ui

import android.widget.Toast
import app.common.DialogHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.quavolia.activity.BuyActivity
import java.util.ArrayList

class BuyBillingListener(val activity: BuyActivity) : BillingClientStateListener {
    /**
     * On disconnect the progress dialog is dismissed, isBillingServiceDisconnected is set to false
     * and a connection toast is shown.
     */
    override fun onBillingServiceDisconnected() {
        try {
            if (DialogHelper.progressDialog.isShowing)
                DialogHelper.progressDialog.dismiss()
        } catch (e: Exception) {
            // The dialog may not have been created yet
        }
        // The flag holds false after a disconnect and true after an OK setup, so true means the
        // service is up.
        activity.mBuyViewModel.isBillingServiceDisconnected.value = false
        Toast.makeText(
            activity,
            "Check Your internet connection",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {

        try {
            if (DialogHelper.progressDialog.isShowing)
                DialogHelper.progressDialog.dismiss()
        } catch (e: Exception) {
            // The dialog may not have been created yet
        }
        // A non-OK result leaves the flag unchanged and sends no query, but the dialog is still
        // dismissed above.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            activity.mBuyViewModel.isBillingServiceDisconnected.value = true
            // Both checks guard the !! below; if the client is null or not ready, no query is
            // sent.
            if (activity.billingClient != null && activity.billingClient!!.isReady) {
                val productIds: List<String> = activity.mBuyViewModel.skusWithSkuDetails
                val skuList = ArrayList<String>()
                skuList.addAll(productIds)
                val client = activity.billingClient!!
                val listener: SkuDetailsResponseListener = SkuDetailsUpdateListener(activity)
                // Query the details of the in-app products
                val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build()
                // Results arrive later on the listener, after this method has returned.
                client.querySkuDetailsAsync(params, listener)
            }

        }
    }
}
