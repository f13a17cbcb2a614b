/*
 * Gson model carrying a reset token and a new password, each under a JSON key matching its
 * property name.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class ConfirmResetPasswordDto(
    @SerializedName("resetToken")
    val resetToken: String,
    @SerializedName("newPassword")
    val newPassword: String
)
