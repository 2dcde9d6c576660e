/*
 * Gson wrapper whose nullable props is read from the key props.
 */
package com.quavolia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PropsResponse(
    @Expose
    @SerializedName(value = "props")
    val props: Props? = null,
)
