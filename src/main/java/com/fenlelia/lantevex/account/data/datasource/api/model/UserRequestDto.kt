/*
 * Gson request body that sends userName under the JSON key username, together with the password.
 */
package com.fenlelia.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class UserRequestDto(
    @SerializedName("username") val userName: String,
    @SerializedName("password") val password: String
)
