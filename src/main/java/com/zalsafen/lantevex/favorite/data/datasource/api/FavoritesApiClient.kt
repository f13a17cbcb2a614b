/*
 * Fetches a user's favourites, either all at once or one page at a time, always requesting every
 * size in MediaSizeType.list and unwrapping the ApiResult with getOrThrow.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api

import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesDto

class FavoritesApiClient(
    private val favoritesApiInterface: FavoritesApiInterface
) {

    suspend fun getAllFavorites(userId: String): FavoritesDto {
        // Joins the sizes into one query value with commas, so a list of A and B is sent as "A,B".
        val mediaSizes = MediaSizeType.list.joinToString(",")

        return favoritesApiInterface.getUserAllFavorites(
            userId,
            mediaSizes
        ).getOrThrow()
    }

    suspend fun getFavorites(userId: String, page: Int, pageSize: Int, sort: Int): FavoritesDto =
        favoritesApiInterface.getUserFavorites(
            userId,
            page,
            pageSize,
            sort,
            MediaSizeType.list.joinToString(",")
        ).getOrThrow()
}
