/*
 * One assignation change for a favorite: the list it concerns and an action string such as
 * UNASSIGN.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class UnMatchAssignationRequestDto(
    @SerializedName("favoritesListId")
    val favoritesListId: String,
    @SerializedName("action")
    val action: String
)
