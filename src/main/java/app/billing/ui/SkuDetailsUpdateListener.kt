package app.billing.ui

import androidx.recyclerview.widget.RecyclerView
import com.tikfans.app.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.quavolia.activity.BuyActivity
import com.quavolia.model.BuyModel

internal class SkuDetailsUpdateListener(private val activity: BuyActivity) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        // Nothing changes unless the result code is 0 and the list is non-empty.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
            skuDetailsList.forEach { sku ->
                val price = sku.price
                val skuId = sku.sku
                // "com.tikfans.500" becomes "500", so noOfStars is 500; toInt throws when the
                // remainder is not a number.
                val noOfStars = skuId.split("com.tikfans.").joinToString("").toInt()
                BuyModel(noOfStars = noOfStars, priceOfStars = price, skuDetails = sku).also {
                    activity.buyModels.add(it)
                }
                
                // Re-sort by price after each addition and keep only entries that have a discount
                val ordered = activity.buyModels.sortedWith(PriceComparator())
                val indexed = ArrayList<BuyModel>()
                // The i-th cheapest model gets discountRates[i]; with 3 discounts, only the 3
                // cheapest models survive each pass.
                ordered.forEachIndexed { index, buyModel ->
                    if (index < activity.discountRates.size) {
                        buyModel.discountRate = activity.discountRates[index]
                        indexed.add(buyModel)
                    }
                }
                
                activity.buyModels.clear()
                activity.buyModels.addAll(indexed)
            }
            
            // The list is rebuilt per SKU, but the adapter is refreshed once at the end.
            activity.findViewById<RecyclerView>(R.id.rvBuyStars)?.adapter?.notifyDataSetChanged()
        }
    }
}
