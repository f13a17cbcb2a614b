/*
 * Pairs a non-null email and password, serialized by Gson under those keys.
 */
package com.zalsafen.lantevex.contact.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordAfterContactDto constructor(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
)
