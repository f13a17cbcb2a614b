/*
 * Maps an account payload parsed by Gson onto six nullable strings, and each SerializedName keeps
 * the JSON key fixed even if a property is renamed.
 */
package com.oblera.android.gigyasdk

import com.google.gson.annotations.SerializedName

data class AccountInfo(
    @SerializedName("UID")
    val UID: String?,
    @SerializedName("UIDSignature")
    val UIDSignature: String?,
    @SerializedName("signatureTimestamp")
    val signatureTimestamp: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("email")
    val email: String?
)
