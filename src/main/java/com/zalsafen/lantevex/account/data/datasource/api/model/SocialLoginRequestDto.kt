/*
 * Social login body pairing a provider name with that provider's authentication token.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class SocialLoginRequestDto(
    @SerializedName("provider") val provider: String,
    @SerializedName("authToken") val authToken: String
)
