package com.quavolia.model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped push reply with success, failure and canonical counts plus per-message results;
 * every field is nullable, so missing keys stay null.
 */
data class FCMResponse(
    @SerializedName("canonical_ids")
    var canonicalIds: Int?,
    @SerializedName("failure")
    var failure: Int?,
    @SerializedName("multicast_id")
    var multicastId: Long?,
    @SerializedName("results")
    var results: List<Result>?,
    @SerializedName("success")
    var success: Int?
)
