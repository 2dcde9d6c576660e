/*
 * Account profile that Gson fills from the JSON keys named in each annotation. It holds three
 * avatar strings, the nickname, unique and secure ids, the signature, and several comment, duet,
 * stitch and privacy settings and flags.
 */
package com.quavolia.model

import com.google.gson.annotations.SerializedName

/**
 * Only id and uniqueId are declared non-null, and every other property is nullable. All properties
 * are var, so any of them can be changed after parsing.
 */
data class User(
    @SerializedName("avatarLarger")
    var avatarLarger: String?,
    @SerializedName("avatarMedium")
    var avatarMedium: String?,
    @SerializedName("avatarThumb")
    var avatarThumb: String?,
    @SerializedName("commentSetting")
    var commentSetting: Int?,
    @SerializedName("duetSetting")
    var duetSetting: Int?,
    @SerializedName("ftc")
    var ftc: Boolean?,
    @SerializedName("id")
    var id: String,
    @SerializedName("nickname")
    var nickname: String?,
    @SerializedName("openFavorite")
    var openFavorite: Boolean?,
    @SerializedName("privateAccount")
    var privateAccount: Boolean?,
    @SerializedName("relation")
    var relation: Int?,
    @SerializedName("secUid")
    var secUid: String?,
    @SerializedName("secret")
    var secret: Boolean?,
    @SerializedName("signature")
    var signature: String?,
    @SerializedName("stitchSetting")
    var stitchSetting: Int?,
    @SerializedName("uniqueId")
    var uniqueId: String,
    @SerializedName("verified")
    var verified: Boolean?
)
