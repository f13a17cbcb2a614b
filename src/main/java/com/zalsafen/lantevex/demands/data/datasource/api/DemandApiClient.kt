/*
 * Wraps the two Retrofit service interfaces in suspend methods that pass each ApiResult through
 * getOrThrow, so callers get the payload type (or Unit) instead of an ApiResult. Every call goes
 * to DemandApiInterface except getDemandsNoCache, which reaches the same saved-search listing
 * through DemandNoCacheApiInterface. The class keeps no state of its own, so its calls need no set
 * order.
 */
package com.zalsafen.lantevex.demands.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchCollectionDto
import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchDto

class DemandApiClient(
    private val demandApiInterface: DemandApiInterface,
    private val demandNoCacheApiInterface: DemandNoCacheApiInterface
) {

    suspend fun addDemand(userId: String, savedSearchDto: SavedSearchDto): SavedSearchDto {
        return demandApiInterface.createSavedSearch(userId, savedSearchDto).getOrThrow()
    }

    /**
     * Arguments are forwarded in the interface's order, with the body before the ID. Retrofit
     * binds them by annotation, so only the Kotlin parameter order matters here.
     */
    suspend fun updateDemand(
        userId: String,
        savedSearchDto: SavedSearchDto,
        savedSearchId: String
    ): SavedSearchDto {
        return demandApiInterface.updateSavedSearch(userId, savedSearchDto, savedSearchId)
            .getOrThrow()
    }

    suspend fun getDemands(userId: String): SavedSearchCollectionDto {
        return demandApiInterface.getSavedSearches(userId).getOrThrow()
    }

    suspend fun getDemandById(userId: String, savedSearchId: String): SavedSearchDto {
        return demandApiInterface.getSavedSearchById(userId, savedSearchId).getOrThrow()
    }

    suspend fun deleteDemand(userId: String, savedSearchId: String) {
        demandApiInterface.deleteSavedSearch(userId, savedSearchId).getOrThrow()
    }

    /**
     * The guest methods take no user ID because the guest endpoints carry none in their paths.
     */
    suspend fun deleteGuestDemandById(savedSearchId: String) {
        demandApiInterface.deleteGuestSavedSearchById(savedSearchId).getOrThrow()
    }

    suspend fun deleteGuestDemandByDeviceToken() {
        demandApiInterface.deleteGuestSavedSearchByDeviceToken().getOrThrow()
    }

    suspend fun getGuestDemand(): SavedSearchCollectionDto {
        return demandApiInterface.getGuestSavedSearch().getOrThrow()
    }

    /**
     * Same listing as getDemands, but it goes through the second interface.
     */
    suspend fun getDemandsNoCache(userId: String): SavedSearchCollectionDto {
        return demandNoCacheApiInterface.getSavedSearches(userId).getOrThrow()
    }
}
