package com.zalsafen.lantevex.map.domain.usecase

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.map.data.repository.MapSearchRepository
import com.zalsafen.lantevex.map.domain.model.MapPropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.service.OnPropertiesResultService
import io.reactivex.rxjava3.core.Observable

class GetPropertiesForAugmentedRealityUseCase(private val mapSearchRepository: MapSearchRepository,
                                              private val onPropertiesResultService: OnPropertiesResultService) {

        fun getProperties(filter: FilterDomainModel): Observable<MapPropertiesDomainModel> {
            // The search always restarts at page 1 with the caller's page size, and results from
            // any earlier page are cleared.
            val boundingBoxFilter = filter.copy(
                searchPage = FilterSearchPage.FromMap(
                    currPage = PageCount(1),
                    size = filter.searchPage.size,
                    infoPropertiesResult = null
                )
            )
            return getPropertiesBoundingBox(boundingBoxFilter)
        }

        private fun getPropertiesBoundingBox(filter: FilterDomainModel): Observable<MapPropertiesDomainModel> {
            return mapSearchRepository.boundingBoxSearch(filter)
                .doOnNext {
                   // The page counter is reset to 1 on every emission before mapping, so each
                   // result is mapped as a first page.
                   onPropertiesResultService.page = 1
                }.flatMap { properties ->
                    onPropertiesResultService.map(properties)
                }.map { propertyResult ->
                    MapPropertiesDomainModel(filter, propertyResult) }
        }
}
