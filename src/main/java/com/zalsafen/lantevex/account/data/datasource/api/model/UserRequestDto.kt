/*
 * Login body; Gson writes the private fields under the JSON keys username and password.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class UserRequestDto(
    @SerializedName("username")
    private val userName: String,
    @SerializedName("password")
    private val password: String
)
