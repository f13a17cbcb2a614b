/*
 * Gson model of a user profile response, with each property bound to its JSON key by
 * SerializedName. It nests the phone as a PhoneDto, and consents is the only nullable field.
 */
package com.zalsafen.lantevex.user.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * The mapper in this document reads only phone, legacyId, name and uid; it keeps the current
 * user's token instead of this authenticationToken.
 */
data class ExtendedUserDto(
    @SerializedName("birthDate")
    val birthDate: String,
    @SerializedName("consents")
    val consents: Map<String, Boolean>?,
    @SerializedName("email")
    val email: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("homeTown")
    val homeTown: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("legacyId")
    val legacyId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("phone")
    val phone: PhoneDto,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("authenticationToken")
    val authenticationToken: String
)
