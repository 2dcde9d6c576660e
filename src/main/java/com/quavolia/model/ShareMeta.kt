/*
 * Nullable share text that Gson fills from the keys desc and title.
 */
package com.quavolia.model

import com.google.gson.annotations.SerializedName

data class ShareMeta(
    @SerializedName("desc")
    var desc: String?,
    @SerializedName("title")
    var title: String?
)
