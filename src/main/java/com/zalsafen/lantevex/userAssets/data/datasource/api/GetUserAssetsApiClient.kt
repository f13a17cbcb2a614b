/*
 * Fetches asset flags for a user or a guest through GetUserAssetsApiInterface, unwraps each
 * ApiResult with getOrThrow and maps the response DTO into UserAssetsDataModel.
 */
package com.zalsafen.lantevex.userAssets.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.userAssets.data.datasource.model.UserAssetsDataModel

class GetUserAssetsApiClient(
    private val getUserAssetsApiInterface: GetUserAssetsApiInterface
) {

    suspend fun getUserAssets(uid: String): UserAssetsDataModel {
        // The uid is passed unchanged into the endpoint path.
        val result = getUserAssetsApiInterface.getUserAssets(uid).getOrThrow()
        // Saved searches, favorites and discarded properties are copied field by field from the
        // DTO.
        return UserAssetsDataModel(
            hasSavedSearches = result.hasSavedSearches,
            hasFavorites = result.hasFavorites,
            hasDiscardedProperties = result.hasDiscardedProperties
        )
    }

    suspend fun getGuestUserAssets(): UserAssetsDataModel {
        val result = getUserAssetsApiInterface.getGuestUserAssets().getOrThrow()
        // Guests only report saved searches; the remaining fields keep their defaults
        return UserAssetsDataModel(
            hasSavedSearches = result.hasSavedSearches
        )
    }
}
