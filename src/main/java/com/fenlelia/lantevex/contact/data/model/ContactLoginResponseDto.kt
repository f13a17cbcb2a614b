/*
 * Holds the response to a contact request: a new-user flag and login data, read from the JSON key
 * sessionResponseDto.
 */
package com.fenlelia.lantevex.contact.data.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto

data class ContactLoginResponseDto(
    @SerializedName("isNewUser") val isNewUser: Boolean,
    @SerializedName("sessionResponseDto") val loginDto: LoginDto
)
