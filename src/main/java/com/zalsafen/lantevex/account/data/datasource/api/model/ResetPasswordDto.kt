/*
 * Gson model carrying an email and a language value under matching JSON keys.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordDto(
    @SerializedName("email")
    val email: String,
    @SerializedName("lang")
    val lang: String
)
