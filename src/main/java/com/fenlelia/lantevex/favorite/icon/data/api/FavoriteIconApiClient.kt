/*
 * Wraps FavoriteIconApiInterface so callers receive plain DTOs instead of ApiResult. Each call
 * forwards its arguments unchanged and unwraps the result with getOrThrow or getOrThrowUnit.
 * Failures therefore come out as exceptions thrown from these suspend functions, and callers must
 * catch them.
 */
package com.fenlelia.lantevex.favorite.icon.data.api

import com.fenlelia.lantevex.favorite.icon.data.api.model.AddFavoriteRequestDto
import com.fenlelia.lantevex.favorite.icon.data.api.model.AddFavoriteResponseDto
import com.fenlelia.lantevex.favorite.icon.data.api.model.IsFavoriteDeletableResponseDto
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.network.api.model.getOrThrowUnit

internal class FavoriteIconApiClient(private val apiInterface: FavoriteIconApiInterface) {

    suspend fun addFavorite(userId: String, addFavoriteRequestDto: AddFavoriteRequestDto): AddFavoriteResponseDto =
        apiInterface.addUserFavorite(userId, addFavoriteRequestDto).getOrThrow()

    /**
     * Nothing is returned. The Unit result is unwrapped only so getOrThrowUnit can act on failure.
     */
    suspend fun removeFavorite(userId: String, favoriteId: String) {
        apiInterface.removeUserFavorite(userId, favoriteId).getOrThrowUnit()
    }

    /**
     * Returns the whole DTO, so callers read the deletable flag themselves.
     */
    suspend fun isFavoriteDeletable(userId: String, favoriteId: String): IsFavoriteDeletableResponseDto =
        apiInterface.isFavoriteDeletable(userId, favoriteId).getOrThrow()
}
