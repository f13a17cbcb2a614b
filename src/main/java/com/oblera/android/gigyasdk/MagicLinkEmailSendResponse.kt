/*
 * Gson-mapped reply to sending a magic-link email, holding a vToken and the error fields.
 */
package com.oblera.android.gigyasdk

import com.google.gson.annotations.SerializedName

data class MagicLinkEmailSendResponse(
    @SerializedName("time")
    val signatureTimestamp: String?,
    @SerializedName("errorCode")
    val errorCode: Int,
    @SerializedName("errorMessage")
    val errorMessage: String?,
    @SerializedName("errorDetails")
    val errorDetails: String?,
    @SerializedName("vToken")
    val vToken: String
)
