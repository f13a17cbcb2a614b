/*
 * Gson model of registration data (email, password, consent flag, name and language), each under
 * an identically named JSON key.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class RegisterDto(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("consentsAccepted")
    val consentsAccepted: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("lang")
    val lang: String
)
