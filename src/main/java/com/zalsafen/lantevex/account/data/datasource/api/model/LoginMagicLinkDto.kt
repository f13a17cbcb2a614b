/*
 * Gson model holding a token and a code, serialized under the same JSON key names.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class LoginMagicLinkDto(
    @SerializedName("token")
    val token: String,
    @SerializedName("code")
    val code: String
)
