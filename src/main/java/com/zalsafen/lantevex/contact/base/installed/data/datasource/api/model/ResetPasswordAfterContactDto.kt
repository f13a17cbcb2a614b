/*
 * Defines the JSON body with fields named email and password, mapped through Gson.
 */
package com.zalsafen.lantevex.contact.base.installed.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordAfterContactDto(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
)
