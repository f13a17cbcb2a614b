/*
 * Gson request body that serializes a phone number under the key phoneNumber.
 */
package com.zalsafen.lantevex.user.data.datasource.api.model

import com.google.gson.annotations.SerializedName

class UpdatePhoneRequestDto(
    @SerializedName(value = "phoneNumber")
    private val phoneNumber: String
)
