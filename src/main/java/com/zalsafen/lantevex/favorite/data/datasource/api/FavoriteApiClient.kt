/*
 * Deletes one of a user's favourites by calling the DELETE endpoint and passing its ApiResult to
 * getOrThrowUnit instead of returning it, so callers get no result value.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.network.api.model.getOrThrowUnit

@OpenClassOnDebug
class FavoriteApiClient(
    private val favoriteApiInterface: FavoriteApiInterface
) {

    suspend fun deleteFavorite(
        userId: String,
        favoriteId: String
    ) {
        favoriteApiInterface.deleteUserFavorite(userId, favoriteId).getOrThrowUnit()
    }
}
