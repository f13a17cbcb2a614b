package com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * The body that joins the user to a shared list: the invitation token.
 */
internal data class JoinToCollaborativeRequestDto(
    @SerializedName("token") val token: String,
)
