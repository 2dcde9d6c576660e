package com.quavolia.model

import b.c.a.a.l_2
import java.text.DecimalFormat

data class BuyModel(
        val noOfStars: Int,
        val priceOfStars: String,
        val skuDetails: l_2? = null,
        var discountRate: Int = 0
) {
    /**
     * Groups digits in threes using the default locale, e.g. 1234567 gives "1,234,567".
     */
    fun getStars(): String {
        return DecimalFormat("###,###,###").apply { groupingSize = 3 }.format(noOfStars)
    }
}
