/*
 * Gson-mapped reply holding a registration token, an error code and an optional error message and
 * details.
 */
package com.oblera.android.gigyasdk

import com.google.gson.annotations.SerializedName

data class InitRegistrationResponse(
    @SerializedName("regToken")
    val regToken: String,
    @SerializedName("errorCode")
    val errorCode: Int,
    @SerializedName("errorMessage")
    val errorMessage: String?,
    @SerializedName("errorDetails")
    val errorDetails: String?)
