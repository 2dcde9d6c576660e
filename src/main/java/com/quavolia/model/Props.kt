/*
 * Gson-mapped top level that nests PageProps under the pageProps key, defaulting to null.
 */
package com.quavolia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Props(
    @Expose
    @SerializedName("pageProps")
    val pageProps: PageProps? = null
)
