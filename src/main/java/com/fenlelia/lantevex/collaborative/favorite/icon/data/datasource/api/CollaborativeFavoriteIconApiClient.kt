/*
 * Wraps the Retrofit interface in two suspend calls that return nothing. Each builds a request
 * body from plain ids, calls one endpoint and passes the ApiResult<Unit> to getOrThrowUnit instead
 * of returning it.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.data.datasource.api

import com.fenlelia.lantevex.collaborative.favorite.icon.data.datasource.api.model.MatchFavoriteRequestDto
import com.fenlelia.lantevex.collaborative.favorite.icon.data.datasource.api.model.UnMatchAssignationRequestDto
import com.fenlelia.lantevex.collaborative.favorite.icon.data.datasource.api.model.UnMatchFavoriteRequestDto
import com.fenlelia.realestate.network.api.model.getOrThrowUnit

class CollaborativeFavoriteIconApiClient(
    private val apiInterface: CollaborativeFavoriteIconApiInterface
) {

    /**
     * Only adId goes in the body; userId and favoritesListId are path segments, so the URL picks
     * the list the ad is added to.
     */
    suspend fun matchCollaborativeFavorite(userId: String, favoritesListId: String, adId: String) {
        val requestDto = MatchFavoriteRequestDto(adId = adId)

        apiInterface.matchCollaborativeFavorite(userId, favoritesListId, requestDto)
            .getOrThrowUnit()
    }

    suspend fun unMatchCollaborativeFavorite(
        userId: String,
        favoritesListId: String,
        favoriteUId: String
    ) {
        // Removal is one UNASSIGN assignation for this list, posted against the favorite's uid.
        // The URL addresses the favorite, while the body names the list to drop it from.
        val requestDto = UnMatchFavoriteRequestDto(
            listOf(
                UnMatchAssignationRequestDto(
                    favoritesListId = favoritesListId,
                    action = "UNASSIGN"
                )
            )
        )

        // Nothing is returned, so any failure can reach the caller only through getOrThrowUnit.
        apiInterface.unMatchCollaborativeFavorite(userId, favoriteUId, requestDto)
            .getOrThrowUnit()
    }
}
