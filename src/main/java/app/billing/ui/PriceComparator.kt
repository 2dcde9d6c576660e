/*
 * Orders buy models by price in micros, ascending. A model without SKU details sorts first.
 */
package app.billing.ui

import com.quavolia.model.BuyModel

internal class PriceComparator : Comparator<BuyModel> {
    override fun compare(a: BuyModel, b: BuyModel): Int = compareValues(
        a.skuDetails?.priceAmountMicros,
        b.skuDetails?.priceAmountMicros
    )
}
