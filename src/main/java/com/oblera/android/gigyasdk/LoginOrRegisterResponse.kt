/*
 * Gson-mapped reply to a login-or-register call, holding the user ID, its signature and timestamp,
 * the error fields and an optional list of validation errors.
 */
package com.oblera.android.gigyasdk

import com.google.gson.annotations.SerializedName

data class LoginOrRegisterResponse(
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
    @SerializedName("validationErrors")
    val validationErrors: List<ValidationError>?
)
