/*
 * Gson model with a status and a favoritesListId, both nullable, so either key may be missing.
 */
package com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model

import com.google.gson.annotations.SerializedName

internal data class CollaborativeTokenStatusDto(
    @SerializedName("status") val status: String?,
    @SerializedName("favoritesListId") val favoritesListId: String?
)
