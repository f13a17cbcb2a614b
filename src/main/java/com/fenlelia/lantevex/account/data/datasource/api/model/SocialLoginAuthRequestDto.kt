/*
 * Internal Gson request body that pairs a provider name with its auth token string.
 */
package com.fenlelia.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

internal data class SocialLoginAuthRequestDto (
    @SerializedName("provider") val provider: String,
    @SerializedName("authToken") val authToken: String
)
