/*
 * Puts assignation changes under the JSON key assignations; the client sends a list of exactly
 * one.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class UnMatchFavoriteRequestDto(
    @SerializedName("assignations")
    val assignations: List<UnMatchAssignationRequestDto>
)
