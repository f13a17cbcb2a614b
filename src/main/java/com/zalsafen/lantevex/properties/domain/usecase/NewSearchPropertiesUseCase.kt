/*
 * Defines the search paths shared by property search use cases and leaves the choice between them
 * to subclasses through searchProperties. The URL path takes both the filter and the properties
 * from one response. The filter path reads the stored filter, prepares it for polygonal search and
 * loads list-view properties with it.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.mapper.MapBoundingBoxHandler
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel

abstract class NewSearchPropertiesUseCase(
    private val searchPropertiesByUrlUseCase: SearchPropertiesByUrlUseCase,
    private val getPropertiesUseCase: GetPropertiesUseCase,
    private val mapBoundingBoxHandler: MapBoundingBoxHandler,
    private val getFilterUseCase: GetFilterUseCase
) : UseCase() {

    abstract suspend fun searchProperties(propertiesRequest: PropertiesRequestDomainModel): Pair<FilterDomainModel, PropertiesDomainModel>

    /**
     * The filter returned here is the one carried in the URL search response, not the stored
     * filter.
     */
    protected suspend fun doSearchPropertiesFromUrl(
        propertiesRequest: PropertiesRequestDomainModel.FromUrl
    ): Pair<FilterDomainModel, PropertiesDomainModel> = execute {
        val response = searchPropertiesByUrlUseCase.searchByUrl(propertiesRequest.url)
        Pair(
            response.filter,
            response.properties
        )
    }

    /**
     * The prepared filter, not the one read from getFilterUseCase, is both passed to
     * getPropertiesForListView and returned. Callers therefore get back the exact filter the
     * properties were fetched with.
     */
    protected suspend fun doSearchPropertiesFromFilters(
        propertiesRequest: PropertiesRequestDomainModel
    ): Pair<FilterDomainModel, PropertiesDomainModel> {
        val filterDomainModel = getFilterUseCase.getFilter()
        val filterDomainModelChecked =
            mapBoundingBoxHandler.preparePolygonalSearch(filterDomainModel)
        val properties = getPropertiesUseCase.getPropertiesForListView(
            propertiesRequest,
            filterDomainModelChecked
        )
        return Pair(filterDomainModelChecked, properties)
    }
}
