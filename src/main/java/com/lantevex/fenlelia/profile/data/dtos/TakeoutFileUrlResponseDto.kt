package com.lantevex.fenlelia.profile.data.dtos

import com.google.gson.annotations.SerializedName

/**
 * Answer of GET /users/{userId}/takeout/{requestId}/{filename}: the download address of one
 * file of the user's data export. Written from its callers (TakeoutApiInterface, TakeoutDatasource,
 * TakeoutRepositoryImpl, which reads url).
 */
data class TakeoutFileUrlResponseDto(
    @SerializedName("url")
    val url: String
)
