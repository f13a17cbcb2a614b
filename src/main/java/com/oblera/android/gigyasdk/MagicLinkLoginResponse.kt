/*
 * Gson-mapped reply to a magic-link login, holding the signed user ID, the error fields, optional
 * session info, a new-user flag and a registration token.
 */
package com.oblera.android.gigyasdk

import com.google.gson.annotations.SerializedName

data class MagicLinkLoginResponse(
    @SerializedName("UID")
    val UID: String?,
    @SerializedName("UIDSignature")
    val UIDSignature: String?,
    @SerializedName("signatureTimestamp")
    val signatureTimestamp: String?,
    @SerializedName("errorCode")
    val errorCode: Int,
    @SerializedName("errorMessage")
    val errorMessage: String?,
    @SerializedName("errorDetails")
    val errorDetails: String?,
    @SerializedName("sessionInfo")
    val sessionInfo: SessionInfo?,
    @SerializedName("isNewUser")
    val isNewUser: Boolean,
    @SerializedName("regToken")
    val regToken: String?

)
