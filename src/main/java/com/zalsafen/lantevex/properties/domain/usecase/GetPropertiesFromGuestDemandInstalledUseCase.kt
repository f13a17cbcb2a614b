/*
 * Runs a property search from the guest user's saved demand. It takes the first demand, turns its
 * filter into a FilterDomainModel, resets browsing to index 0, prepares the polygonal search and
 * fetches list-view results. It returns the filter paired with those results. The matches counter
 * is reset only after the search returns.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.lantevex.alerts.domain.demands.mapper.DemandFilterDomainMapper
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetGuestUserDemandUseCase
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.mapper.MapBoundingBoxHandler
import com.zalsafen.lantevex.notifications.domain.usecase.SaveMatchesNotificationCounterUseCase
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel

class GetPropertiesFromGuestDemandInstalledUseCase(
    private val getGuestUserDemandUseCase: GetGuestUserDemandUseCase,
    private val demandFilterDomainMapper: DemandFilterDomainMapper,
    private val getPropertiesUseCase: GetPropertiesUseCase,
    private val mapBoundingBoxHandler: MapBoundingBoxHandler,
    private val saveMatchesNotificationCounterUseCase: SaveMatchesNotificationCounterUseCase
) : UseCase(), GetPropertiesFromGuestDemandUseCase {

    override suspend fun getProperties(
        propertiesRequest: PropertiesRequestDomainModel.FromGuestDemand
    ): Pair<FilterDomainModel, PropertiesDomainModel> = execute {
        // Only the first demand is used; an empty source makes first() throw, so no search runs.
        val demand = getGuestUserDemandUseCase.getGuestUserDemand().first()
        val filterDomainModel = demandFilterDomainMapper.map(demand.filter)

        // New results replace the list, so browsing restarts at the first item; reset before the
        // search so the returned and cached results carry it.
        getPropertiesUseCase.setCurrentIndex(0)

        val properties = searchProperties(propertiesRequest, filterDomainModel)

        // The counter is reset only after the search returns, so a failing search leaves it as it
        // was.
        saveMatchesNotificationCounterUseCase.resetMatchesCounter()

        Pair(filterDomainModel, properties)
    }

    private suspend fun searchProperties(
        propertiesRequest: PropertiesRequestDomainModel.FromGuestDemand,
        filterDomainModel: FilterDomainModel
    ): PropertiesDomainModel {

        // This runs before the list query, on the same filter instance that is then passed to it.
        mapBoundingBoxHandler.preparePolygonalSearch(filterDomainModel)

        return getPropertiesUseCase.getPropertiesForListView(
            propertiesRequest,
            filterDomainModel
        )
    }
}
