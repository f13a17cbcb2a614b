package com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * The body that asks to join a collaborative list with the invitation token.
 */
internal data class JoinToCollaborativeRequestDto(
    @SerializedName("token") val token: String,
)
