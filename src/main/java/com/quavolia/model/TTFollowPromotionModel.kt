/*
 * Plain mutable holder without Gson annotations; strings default empty, follow_target zero.
 */
package com.quavolia.model

class TTFollowPromotionModel(
    var userId: String = "",
    var uniqueId: String = "",
    var coversMedium: String = "",
    var follow_target: Int = 0,
)
