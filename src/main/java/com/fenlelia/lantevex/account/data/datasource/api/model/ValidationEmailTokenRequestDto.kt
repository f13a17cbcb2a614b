package com.fenlelia.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST /auth/validate-email: the token from the validation link, sent as "token". Written
 * from its callers (PrivacyAndAuthApiClient.validateEmail and PrivacyAndAuthApiInterface).
 */
data class ValidationEmailTokenRequestDto(
    @SerializedName("token")
    val token: String
)
