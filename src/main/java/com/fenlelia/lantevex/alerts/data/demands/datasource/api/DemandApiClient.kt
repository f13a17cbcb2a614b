/*
 * Exposes saved-search and ad-alert operations as suspend calls by delegating each one to one of
 * three injected API interfaces and unwrapping the response with getOrThrow or getOrThrowUnit.
 * Saved-search create, read, update and delete calls and the guest calls use demandApiInterface.
 * An uncached listing uses demandNoCacheApiInterface. Ad-alert creation and title and channel
 * changes use demandAlertsApiInterface with the tenant fixed to LANTEVEX. The class keeps no state
 * beyond the three interfaces, so no call order is needed.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.AdPropertyDto
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.ChangeTitleRequestDto
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchCollectionDto
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchDto
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.network.api.model.getOrThrowUnit
import com.oblera.spain.multitenantstarter.Tenant

@Suppress("TooManyFunctions")
class DemandApiClient(
    private val demandApiInterface: DemandApiInterface,
    private val demandNoCacheApiInterface: DemandNoCacheApiInterface,
    private val demandAlertsApiInterface: DemandAlertsApiInterface,
) {

    /**
     * Returns the saved search as the create call yields it, not the dto that was passed in.
     */
    suspend fun addDemand(userId: String, savedSearchDto: SavedSearchDto): SavedSearchDto {
        return demandApiInterface.createSavedSearch(userId, savedSearchDto).getOrThrow()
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

    /**
     * savedSearchId selects the saved search that savedSearchDto is sent for; the result is the
     * unwrapped response.
     */
    suspend fun updateDemand(
        userId: String,
        savedSearchDto: SavedSearchDto,
        savedSearchId: String
    ): SavedSearchDto {
        return demandApiInterface.updateSavedSearch(userId, savedSearchDto, savedSearchId).getOrThrow()
    }

    suspend fun getDemands(userId: String): SavedSearchCollectionDto {
        return demandApiInterface.getSavedSearches(userId).getOrThrow()
    }

    suspend fun getDemandById(userId: String, savedSearchId: String): SavedSearchDto {
        return demandApiInterface.getSavedSearchById(userId, savedSearchId).getOrThrow()
    }

    /**
     * Looks a saved search up by its hash alone, with no userId.
     */
    suspend fun getDemandByHash(hash: String): SavedSearchDto {
        return demandApiInterface.getSavedSearchByHash(hash).getOrThrow()
    }

    suspend fun deleteDemand(userId: String, savedSearchId: String) {
        demandApiInterface.deleteSavedSearch(userId, savedSearchId).getOrThrow()
    }

    /**
     * Guest calls take no userId and identify the search by its id only.
     */
    suspend fun deleteGuestDemandById(savedSearchId: String) {
        demandApiInterface.deleteGuestSavedSearchById(savedSearchId).getOrThrow()
    }

    /**
     * Unlike the other calls, this unwraps with getOrThrowUnit and returns nothing.
     */
    suspend fun deleteGuestDemandByDeviceToken() {
       demandApiInterface.deleteGuestSavedSearchByDeviceToken().getOrThrowUnit()
    }

    suspend fun getGuestDemand(): SavedSearchCollectionDto {
        return demandApiInterface.getGuestSavedSearch().getOrThrow()
    }

    /**
     * Same listing as getDemands, but it goes through the no-cache interface.
     */
    suspend fun getDemandsNoCache(userId: String): SavedSearchCollectionDto {
        return demandNoCacheApiInterface.getSavedSearches(userId).getOrThrow()
    }

    /**
     * The new title is wrapped in a ChangeTitleRequestDto body.
     */
    suspend fun updateTitle(userId: String, alertId: String, newTitle: String) {
        demandAlertsApiInterface.changeTitle(
            tenant = Tenant.LANTEVEX.code,
            userId = userId,
            alertId = alertId,
            newTitle = ChangeTitleRequestDto(title = newTitle)
        ).getOrThrow()
    }

    /**
     * Sends a one-element patch list in JSON Patch style: a "replace" on "/channels/" whose value
     * is the whole channels list, so an empty list is sent as an empty value.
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
