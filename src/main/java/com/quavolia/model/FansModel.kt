/*
 * Pairs follower and star counts, formatting the follower count for display.
 */
package com.quavolia.model

import java.text.DecimalFormat

data class FansModel(
        val noOfFollowers: Int,
        val noOfStars: Int
) {
    fun getFollowers(): String {
        return DecimalFormat("###,###,###").apply { groupingSize = 3 }.format(noOfFollowers)
    }
}
