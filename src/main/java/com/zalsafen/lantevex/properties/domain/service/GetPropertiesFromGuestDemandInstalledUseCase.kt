/*
 * Loads the guest user's demand, turns the filter of its first entry into a FilterDomainModel, and
 * fetches list-view properties for that filter through getPropertiesUseCase after a polygonal
 * search is prepared on mapBoundingBoxHandler. The filter and the found properties are paired. The
 * matches notification counter is reset, and only then is the pair emitted. On success, the
 * currentIndex field that this class shares with getPropertiesUseCase is set back to 0.
 */
package com.zalsafen.lantevex.properties.domain.service

import com.zalsafen.lantevex.demands.domain.mapper.DemandFilterDomainMapper
import com.zalsafen.lantevex.demands.domain.usecase.GetGuestUserDemandUseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.view.model.mapper.MapBoundingBoxHandler
import com.zalsafen.lantevex.notifications.domain.usecase.SaveMatchesNotificationCounterUseCase
import com.zalsafen.lantevex.properties.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesFromGuestDemandUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesUseCase
import io.reactivex.rxjava3.core.Single

class GetPropertiesFromGuestDemandInstalledUseCase(
    private val getGuestUserDemandUseCase: GetGuestUserDemandUseCase,
    private val demandFilterDomainMapper: DemandFilterDomainMapper,
    private val getPropertiesUseCase: GetPropertiesUseCase,
    private val mapBoundingBoxHandler: MapBoundingBoxHandler,
    private val saveMatchesNotificationCounterUseCase: SaveMatchesNotificationCounterUseCase
) : GetPropertiesFromGuestDemandUseCase {

    override fun getProperties(
        propertiesRequest: PropertiesRequestDomainModel.FromGuestDemand
    ): Single<Pair<FilterDomainModel, PropertiesDomainModel>> =
        getGuestUserDemandUseCase.getGuestUserDemand()
            .map { it.first().filter.run(demandFilterDomainMapper::map) }
            .flatMap { filterDomainModel ->
                searchProperties(
                    propertiesRequest,
                    filterDomainModel
                ).map {
                    Pair(filterDomainModel, it)
                }
            }
            .flatMap {
                // Runs only after the search succeeds. The pair is re-emitted once the reset
                // Completable completes, and a failed reset fails the whole result.
                saveMatchesNotificationCounterUseCase.resetMatchesCounter()
                    .andThen(Single.just(it))
            }.doOnSuccess {
                // doOnSuccess fires only when every earlier step has succeeded, so the index is
                // left unchanged whenever any step errors.
                getPropertiesUseCase.currentIndex = 0
            }

    private fun searchProperties(demand: PropertiesRequestDomainModel.FromGuestDemand, model: FilterDomainModel): Single<PropertiesDomainModel> {
        // The polygonal search is prepared first; the listing request still uses the given filter
        return Single.fromCallable { mapBoundingBoxHandler.preparePolygonalSearch(model) }
            .flatMap { getPropertiesUseCase.getPropertiesForListView(demand, model) }
    }
}
