/*
 * Internal request body for account linking that sends vToken and otp together with provider and
 * authToken.
 */
package com.fenlelia.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

internal data class LinkAccountsOtpRequestDto(
    @SerializedName("vToken")
    val vToken: String,
    @SerializedName("otp")
    val otp: String,
    @SerializedName("provider")
    val provider: String,
    @SerializedName("authToken")
    val authToken: String
)
