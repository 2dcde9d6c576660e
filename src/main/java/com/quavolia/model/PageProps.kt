/*
 * Gson-mapped wrapper whose userInfo field defaults to null when the key is absent.
 */
package com.quavolia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PageProps(
    @Expose
    @SerializedName("userInfo")
    val userInfo: UserInfo? = null
)
