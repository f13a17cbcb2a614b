/*
 * Gson model holding the old and new password under matching JSON keys.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class UpdatePasswordDto(
    @SerializedName("oldPassword")
    val oldPassword: String,
    @SerializedName("newPassword")
    val newPassword: String
)
