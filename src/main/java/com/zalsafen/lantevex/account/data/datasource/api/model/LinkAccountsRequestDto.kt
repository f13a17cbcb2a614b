/*
 * Body for the account-link call, carrying login id, registration token and password under the
 * same JSON names.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class LinkAccountsRequestDto(
    @SerializedName("loginId") val loginId: String,
    @SerializedName("regToken") val regToken: String,
    @SerializedName("password") val password: String
)
