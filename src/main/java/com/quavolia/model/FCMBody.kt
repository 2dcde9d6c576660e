package com.quavolia.model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped push request joining notification, data and target; each part may be null.
 */
data class FCMBody(
    @SerializedName("notification")
    var notification: FCMNotification?,
    @SerializedName("data")
    var data: FCMData?,
    @SerializedName("to")
    var to: String?
)
