/*
 * Gson maps the "user", "stats" and "shareMeta" JSON keys here; any key absent from the JSON
 * leaves its field null.
 */
package com.quavolia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserInfo(
    @Expose
    @SerializedName("user")
    val user: User?,
    @Expose
    @SerializedName("stats")
    val stats: Stats?,
    @Expose
    @SerializedName("shareMeta")
    val shareMeta: ShareMeta?
)
