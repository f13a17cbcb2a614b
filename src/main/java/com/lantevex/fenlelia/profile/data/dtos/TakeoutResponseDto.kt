/*
 * Gson model of a takeout request's status, timestamps and file names; every field is nullable and
 * defaults to null, so missing keys stay null until TakeoutDtoDomainMapper fills them.
 */
package com.lantevex.fenlelia.profile.data.dtos

import com.google.gson.annotations.SerializedName

data class TakeoutResponseDto(
    @SerializedName("requestId")
    val requestId: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("requestedAt")
    val requestedAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("filenames")
    val filenames: List<String>? = null
)
