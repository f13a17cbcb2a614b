/*
 * Gson user model where the JSON key "uid" maps to userId, and name is the only nullable field.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class UserDto(
    @SerializedName("name")
    var name: String?,
    @SerializedName("uid")
    var userId: String,
    @SerializedName("email")
    var email: String
)
