/*
 * Holds the result of a password reset call, read from JSON by Gson through the annotated key
 * names.
 */
package com.oblera.android.gigyasdk

import com.google.gson.annotations.SerializedName

data class ResetPasswordResponse internal constructor (
        @SerializedName("errorCode")
        val errorCode: Int,
        @SerializedName("errorMessage")
        val errorMessage: String?,
        @SerializedName("errorDetails")
        val errorDetails: String?)
