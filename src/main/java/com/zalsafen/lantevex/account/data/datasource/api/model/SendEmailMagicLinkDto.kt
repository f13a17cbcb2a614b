/*
 * Gson model of an email and a language value, the same shape as ResetPasswordDto.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class SendEmailMagicLinkDto(
    @SerializedName("email")
    val email: String,
    @SerializedName("lang")
    val lang: String
)
