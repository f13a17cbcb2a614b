/*
 * Fetches one shared favorites list from the server for a shared link, identified by its two
 * parts, sharedUrlL and sharedUrlH.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api

import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.FavoritesSharedListDto
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListUrlRequest

class FavoritesSharedListsApiClient(private val favoritesSharedListsApiInterface: FavoritesSharedListsApiInterface) {

    suspend fun getAllFavoritesSharedList(sharedUrlRequest: FavoritesSharedListUrlRequest): FavoritesSharedListDto {
        val sharedUrlL = sharedUrlRequest.sharedUrlL
        val sharedUrlH = sharedUrlRequest.sharedUrlH
        // Every size in MediaSizeType.list is requested as one comma-joined value, for example
        // "a,b,c" for three entries.
        val mediaSizes = MediaSizeType.list.joinToString(",")
        // getOrThrow unwraps the ApiResult, so callers receive the DTO directly rather than a
        // result wrapper.
        return favoritesSharedListsApiInterface.getAllFavoritesSharedList(
            sharedUrlL,
            sharedUrlH,
            mediaSizes
        ).getOrThrow()
    }

}
