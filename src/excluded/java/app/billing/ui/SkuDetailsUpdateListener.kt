package app.billing.ui

import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import b.c.a.a.g_2
import b.c.a.a.l_2
import b.c.a.a.m_2
import com.quavolia.activity.BuyActivity
import com.quavolia.model.BuyModel

internal class SkuDetailsUpdateListener(private val activity: BuyActivity) : m_2 {
    override fun a(billingResult: g_2, skuDetailsList: List<l_2>) {
        // Nothing changes unless the result code is 0 and the list is non-empty.
        if (billingResult.a == 0 && skuDetailsList.isNotEmpty()) {
            skuDetailsList.forEach { sku ->
                val price = sku.a()
                val rawId = sku.b.optString("productId")
                // "com.tikfans.500" becomes "500", so starAmount is 500; toInt throws when the
                // remainder is not a number.
                val id = rawId.split("com.tikfans.").joinToString("").toInt()
                BuyModel(starAmount = id, currentPrice = price, skuDetails = sku).also {
                    activity.buyModels.add(it)
                }
                
                // Re-sort by price after each addition and keep only entries that have a discount
                val ordered = activity.buyModels.sortedWith(PriceComparator())
                val indexed = ArrayList<BuyModel>()
                // The i-th cheapest model gets discountList[i]; with 3 discounts, only the 3
                // cheapest models survive each pass.
                ordered.forEachIndexed { index, buyModel ->
                    if (index < activity.discountList.size) {
                        buyModel.discountRate = activity.discountList[index]
                        indexed.add(buyModel)
                    }
                }
                
                activity.buyModels.clear()
                activity.buyModels.addAll(indexed)
            }
            
            // The list is rebuilt per SKU, but the adapter is refreshed once at the end.
            activity.findViewById<RecyclerView>(ViewIds.rvBuyStars)?.adapter?.notifyDataSetChanged()
        }
    }
}
