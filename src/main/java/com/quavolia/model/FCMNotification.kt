package com.quavolia.model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped notification block; clickAction is read from and written to the click_action JSON
 * key.
 */
data class FCMNotification(
    @SerializedName("body")
    var body: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("click_action")
    var clickAction: String?
)
