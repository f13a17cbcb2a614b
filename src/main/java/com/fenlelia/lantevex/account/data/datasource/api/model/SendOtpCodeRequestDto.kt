/*
 * Request body for sending an OTP code, naming the target email and lang.
 */
package com.fenlelia.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class SendOtpCodeRequestDto(
    @SerializedName("email")
    val email: String,
    @SerializedName("lang")
    val lang: String,
)
