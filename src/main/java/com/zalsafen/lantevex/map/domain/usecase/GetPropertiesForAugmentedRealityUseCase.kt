/*
 * Runs a bounding-box property search for augmented reality and always asks for the first page.
 * The filter is copied with page 1 and the caller's page size. The suspend repository call is
 * bridged into an Rx Single. On success the result service's page is reset to 1, the raw
 * properties are mapped, and the result is paired with the filter used.
 */
package com.zalsafen.lantevex.map.domain.usecase

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.map.domain.model.MapPropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.service.OnPropertiesResultService
import com.zalsafen.lantevex.properties.map.data.repository.MapSearchRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class GetPropertiesForAugmentedRealityUseCase(private val mapSearchRepository: MapSearchRepository,
                                              private val onPropertiesResultService: OnPropertiesResultService) {

        fun getProperties(filter: FilterDomainModel): Single<MapPropertiesDomainModel> {
            // The search always restarts at page 1 with the caller's page size.
            val boundingBoxFilter = filter.copy(
                searchPage = FilterSearchPage.FromMap(
                    page = PageCount(1),
                    size = filter.searchPage.size
                )
            )
            // The returned model carries this page-1 filter, not the caller's original.
            return getPropertiesBoundingBox(boundingBoxFilter)
        }

        private fun getPropertiesBoundingBox(filter: FilterDomainModel): Single<MapPropertiesDomainModel> {
            // rxSingle starts the suspend search only when the Single is subscribed, so nothing
            // runs at call time.
            return rxSingle { mapSearchRepository.boundingBoxSearch(filter) }
                .doOnSuccess {
                   // The page is set only on a successful search and before mapping, so the
                   // service's page matches the page-1 request.
                   onPropertiesResultService.setPage(1)
                }.flatMap { properties ->
                    rxSingle { onPropertiesResultService.map(properties) }
                }.map { propertyResult ->
                    MapPropertiesDomainModel(filter, propertyResult) }
        }
}
