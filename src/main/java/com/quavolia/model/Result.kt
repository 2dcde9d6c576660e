/*
 * Holds the nullable id that Gson reads from the JSON key message_id.
 */
package com.quavolia.model

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("message_id")
    var messageId: String?
)
