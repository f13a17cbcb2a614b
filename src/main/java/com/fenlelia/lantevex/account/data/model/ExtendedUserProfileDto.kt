/*
 * Gson model of a user profile in which each property is read from the JSON key of the same name.
 * Only name is declared nullable, and the phone comes in as its own PhoneDto.
 */
package com.fenlelia.lantevex.account.data.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.user.data.datasource.api.model.PhoneDto

data class ExtendedUserProfileDto(
    @SerializedName("gigyaId") val gigyaId: String,
    @SerializedName("legacyId") val legacyId: Long,
    @SerializedName("userId") val userId: String,
    @SerializedName("email") val email: String,
    @SerializedName("name") val name: String?,
    @SerializedName("isEmailValidated") val isEmailValidated: Boolean,
    @SerializedName("phone") val phone: PhoneDto
)
