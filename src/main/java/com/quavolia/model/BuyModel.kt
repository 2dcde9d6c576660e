/*
 * Describes a purchasable star pack with its price text, optional billing details and a mutable
 * discount.
 */
package com.quavolia.model

import com.android.billingclient.api.SkuDetails
import java.text.DecimalFormat

data class BuyModel(
        val noOfStars: Int,
        val priceOfStars: String,
        val skuDetails: SkuDetails? = null,
        var discountRate: Int = 0
) {
    fun getStars(): String {
        // Groups digits in threes using the default locale's separator, so 1234567 becomes
        // 1,234,567 in English.
        return DecimalFormat("###,###,###").apply { groupingSize = 3 }.format(noOfStars)
    }
}
