/*
 * Gson model holding one favoritesListId string, written under that JSON key.
 */
package com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model

import com.google.gson.annotations.SerializedName

internal data class GetCollaborativeStatusRequestDto(
    @SerializedName("favoritesListId") val favoritesListId: String,
)
