/*
 * Gson model with two required strings, the collaborative URL and its token, each read by its JSON
 * key.
 */
package com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model

import com.google.gson.annotations.SerializedName

internal data class CollaborativeUrlDto(
    @SerializedName("collaborativeUrl") val collaborativeUrl: String,
    @SerializedName("token") val token: String,
)
