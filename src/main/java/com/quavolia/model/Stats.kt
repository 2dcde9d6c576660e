/*
 * Counters mapped by Gson, each a nullable Int, so an absent key reads as null rather than zero.
 */
package com.quavolia.model

import com.google.gson.annotations.SerializedName

/**
 * heart and heartCount come from two separate keys.
 */
data class Stats(
    @SerializedName("diggCount")
    var diggCount: Int?,
    @SerializedName("followerCount")
    var followerCount: Int?,
    @SerializedName("followingCount")
    var followingCount: Int?,
    @SerializedName("heart")
    var heart: Int?,
    @SerializedName("heartCount")
    var heartCount: Int?,
    @SerializedName("videoCount")
    var videoCount: Int?
)
