/*
 * Declares the Retrofit GET call for a shared favorites list, keyed by the l and h values of a
 * shared link.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.FavoritesSharedListDto
import retrofit2.http.GET
import retrofit2.http.Query

interface FavoritesSharedListsApiInterface {

    /**
     * Because mediaSizes has encoded = true, Retrofit leaves the comma-joined list unescaped,
     * while l and h are still URL-encoded.
     */
    @GET("/shared/favoritesLists")
    suspend fun getAllFavoritesSharedList(
        @Query("l") sharedUrlL: String,
        @Query("h") sharedUrlH: String,
        @Query("mediaSizes", encoded = true) mediaSizes: String
    ): ApiResult<FavoritesSharedListDto>
}
