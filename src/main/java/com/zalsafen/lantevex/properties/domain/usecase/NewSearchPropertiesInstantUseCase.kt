/*
 * Starts a property search by resetting the current index on GetPropertiesUseCase, then picking
 * the URL or filter search path from the request type. The same getPropertiesUseCase instance is
 * kept here and passed to the base class, so the reset reaches the object the inherited search
 * helpers use.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.mapper.MapBoundingBoxHandler
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel

class NewSearchPropertiesInstantUseCase(
    searchPropertiesByUrlUseCase: SearchPropertiesByUrlUseCase,
    mapBoundingBoxHandler: MapBoundingBoxHandler,
    getFilterUseCase: GetFilterUseCase,
    private val getPropertiesUseCase: GetPropertiesUseCase
) : NewSearchPropertiesUseCase(
    searchPropertiesByUrlUseCase,
    getPropertiesUseCase,
    mapBoundingBoxHandler,
    getFilterUseCase
) {

    override suspend fun searchProperties(propertiesRequest: PropertiesRequestDomainModel): Pair<FilterDomainModel, PropertiesDomainModel> =
        execute {
            getPropertiesUseCase.setCurrentIndex(0)
            // FromUrl requests take the URL path, and every other subtype falls through to the
            // filter-based search.
            when (propertiesRequest) {
                is PropertiesRequestDomainModel.FromUrl -> doSearchPropertiesFromUrl(propertiesRequest)
                else -> doSearchPropertiesFromFilters(propertiesRequest)
            }
        }
}
