/*
 * Wraps all assignation entries under a single "assignations" key to form the request body.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.data.api.model

import com.google.gson.annotations.SerializedName

internal data class FavoriteAssignationListsRequestDto(
    @SerializedName("assignations") val assignations: List<FavoriteAssignationListRequestDto>,
)
