/*
 * Gson target for a user response: a numeric status code, an optional UserInfo and an error
 * message.
 */
package com.quavolia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserResponseModel(
    @Expose
    @SerializedName("statusCode")
    val statusCode: Int,
    @Expose
    @SerializedName("userInfo")
    val userInfo: UserInfo?,
    @Expose
    @SerializedName("errMsg")
    val errMsg: String
)
