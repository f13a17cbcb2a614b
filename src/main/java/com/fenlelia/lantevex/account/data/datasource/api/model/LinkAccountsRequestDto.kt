/*
 * Internal request body for account linking by password, sending loginId, regToken and password.
 */
package com.fenlelia.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

internal data class LinkAccountsRequestDto(
    @SerializedName("loginId")
    val loginId: String,
    @SerializedName("regToken")
    val regToken: String,
    @SerializedName("password")
    val password: String
)
