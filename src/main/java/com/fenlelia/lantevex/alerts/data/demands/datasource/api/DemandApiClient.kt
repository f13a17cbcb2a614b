package com.fenlelia.lantevex.alerts.data.demands.datasource.api

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.AdPropertyDto
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.ChangeTitleRequestDto
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchCollectionDto
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchDto
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.network.api.model.getOrThrowUnit
import com.oblera.spain.multitenantstarter.Tenant

/**
 * Every call unwraps its response with getOrThrow, so failures reach callers as exceptions rather
 * than as returned error values.
 */
@Suppress("TooManyFunctions")
class DemandApiClient(
    private val demandApiInterface: DemandApiInterface,
    private val demandNoCacheApiInterface: DemandNoCacheApiInterface,
    private val demandAlertsApiInterface: DemandAlertsApiInterface,
) {

    suspend fun addDemand(userId: String, savedSearchDto: SavedSearchDto): SavedSearchDto {
        val savedSearch = demandApiInterface.createSavedSearch(userId, savedSearchDto).getOrThrow()
        return savedSearch
    }

    /**
     * Ad alerts use demandAlertsApiInterface with the tenant fixed to LANTEVEX. Saved searches use demandApiInterface instead.
     */
    suspend fun addDemand(userId: String, adPropertyDto: AdPropertyDto) {
        demandAlertsApiInterface.addAdAlert(
            tenant = Tenant.LANTEVEX.code,
            userId = userId,
            adPropertyDto = adPropertyDto
        ).getOrThrow()
    }

    suspend fun updateDemand(
        userId: String,
        savedSearchDto: SavedSearchDto,
        savedSearchId: String
    ): SavedSearchDto {
        val result =
            demandApiInterface.updateSavedSearch(userId, savedSearchDto, savedSearchId).getOrThrow()
        return result
    }

    suspend fun getDemands(userId: String): SavedSearchCollectionDto {
        val result =
            demandApiInterface.getSavedSearches(userId).getOrThrow()
        return result
    }

    suspend fun getDemandById(userId: String, savedSearchId: String): SavedSearchDto {
        val result = demandApiInterface.getSavedSearchById(userId, savedSearchId).getOrThrow()
        return result
    }

    suspend fun getDemandByHash(hash: String): SavedSearchDto {
        val result = demandApiInterface.getSavedSearchByHash(hash).getOrThrow()
        return result
    }

    suspend fun deleteDemand(userId: String, savedSearchId: String) {
        demandApiInterface.deleteSavedSearch(userId, savedSearchId).getOrThrow()
    }

    suspend fun deleteGuestDemandById(savedSearchId: String) {
        demandApiInterface.deleteGuestSavedSearchById(savedSearchId).getOrThrow()
    }

    /**
     * Takes no id at all, so nothing passed here decides which guest searches are removed.
     */
    suspend fun deleteGuestDemandByDeviceToken() {
       demandApiInterface.deleteGuestSavedSearchByDeviceToken().getOrThrowUnit()
    }

    suspend fun getGuestDemand(): SavedSearchCollectionDto {
        val result = demandApiInterface.getGuestSavedSearch().getOrThrow()
        return result
    }

    /**
     * Same request as getDemands, but routed through demandNoCacheApiInterface.
     */
    suspend fun getDemandsNoCache(userId: String): SavedSearchCollectionDto {
        val result = demandNoCacheApiInterface.getSavedSearches(userId).getOrThrow()
        return result
    }

    suspend fun updateTitle(userId: String, alertId: String, newTitle: String) {
        demandAlertsApiInterface.changeTitle(
            tenant = Tenant.LANTEVEX.code,
            userId = userId,
            alertId = alertId,
            newTitle = ChangeTitleRequestDto(title = newTitle)
        ).getOrThrow()
    }

    /**
     * Sends a one-element patch list whose only operation replaces the value at "/channels/" with
     * the given channels. The list is the full new set, not an addition, so an empty list is sent
     * as-is as the replacement.
     */
    suspend fun updateChannels(userId: String, alertId: String, channels: List<AlertsChannelType>) {
        demandAlertsApiInterface.changeChannel(
            tenant = Tenant.LANTEVEX.code,
            userId = userId,
            alertId = alertId,
            channel = listOf(
                ChangeChannelsRequestDto(
                    op = "replace",
                    path = "/channels/",
                    value = channels
                )
            )
        ).getOrThrow()
    }
}
