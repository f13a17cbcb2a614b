/*
 * Gson model holding only the favoritesListId string, kept internal to this module.
 */
package com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model

import com.google.gson.annotations.SerializedName

internal data class CollaborativeAcceptInvitationStatusDto(
    @SerializedName("favoritesListId") val favoritesListId: String,
)
