/*
 * Response model of a user deletion request; status, requestId and both timestamps arrive as plain
 * strings, and nothing here parses them.
 */
package com.fenlelia.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class DeleteUserDto(
    @SerializedName("status")
    val status: String,
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("requestedAt")
    val requestedAt: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
)
