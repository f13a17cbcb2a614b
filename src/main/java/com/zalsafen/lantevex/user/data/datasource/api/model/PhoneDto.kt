/*
 * Gson model of a profile's phone: a nullable number and a validation flag.
 */
package com.zalsafen.lantevex.user.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class PhoneDto(
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("validated")
    val validated: Boolean
)
