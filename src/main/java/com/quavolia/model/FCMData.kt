package com.quavolia.model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped data payload carrying message and title strings, both nullable.
 */
data class FCMData(
    @SerializedName("message")
    var message: String?,
    @SerializedName("title")
    var title: String?
)
