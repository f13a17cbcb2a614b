/*
 * Holds a social login result that Gson parses from JSON, with identity, signature, registration
 * and error fields; every field except errorCode is nullable.
 */
package com.oblera.android.gigyasdk

import com.google.gson.annotations.SerializedName

/**
 * The JSON key time fills signatureTimestamp, and the nested sessionInfo object is parsed into
 * SessionInfo; when errorCode is missing, the Int keeps its default of 0.
 */
data class SocialLoginResponse internal constructor(
        @SerializedName("UID")
        val UID: String?,
        @SerializedName("UIDSignature")
        val UIDSignature: String?,
        @SerializedName("time")
        val signatureTimestamp: String?,
        @SerializedName("errorCode")
        val errorCode: Int,
        @SerializedName("errorMessage")
        val errorMessage: String?,
        @SerializedName("errorDetails")
        val errorDetails: String?,
        @SerializedName("regToken")
        val regToken: String?,
        @SerializedName("id_token")
        val idToken: String?,
        @SerializedName("existingLoginID")
        val existingLoginID: String?,
        @SerializedName("accountInfo")
        val accountInfo: String?,
        @SerializedName("sessionInfo")
        val sessionInfo: SessionInfo?)
