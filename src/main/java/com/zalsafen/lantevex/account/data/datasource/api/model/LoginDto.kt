/*
 * Gson model pairing an authentication token with a UserDto, under JSON keys matching the property
 * names.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class LoginDto(
    @SerializedName("authenticationToken")
    var authenticationToken: String,
    @SerializedName("user")
    var user: UserDto
)
