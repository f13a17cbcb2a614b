/*
 * Serves an agency's property list page by page: the request's index picks both the filter to
 * apply and the page to fetch, the repository runs the search, and each returned list passes
 * through the favorite-and-viewed service before it is handed back. The repository's cached count
 * and total feed the pagination check, and results already cached can be marked again without a
 * new search.
 */
package com.zalsafen.lantevex.microsite.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertyRepository
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.model.getCurrentPage
import com.zalsafen.lantevex.properties.domain.service.PropertyItemCheckFavoriteAndViewedService
import com.zalsafen.lantevex.properties.domain.usecase.GetAgencyPropertiesUseCase
import com.zalsafen.lantevex.properties.domain.usecase.PropertiesPaginateService

class GetAgencyPropertiesInstalledUseCase(
    private val agencyPropertyRepository: AgencyPropertyRepository,
    private val propertyItemCheckFavoriteAndViewedService: PropertyItemCheckFavoriteAndViewedService,
    private val getAgencyPropertiesFilterToApplyByIndexUseCase: GetAgencyPropertiesFilterToApplyByIndexUseCase,
    private val propertiesPaginateService: PropertiesPaginateService
) : UseCase(), GetAgencyPropertiesUseCase {

    /**
     * Passes the request index, together with the repository's cached and total counts, to the
     * pagination service, then derives the page from that same index and searches.
     */
    override suspend fun getAgencyProperties(
        agencyPropertiesRequest: AgencyPropertiesRequestDomainModel.Standard
    ): Pair<FilterDomainModel, AgencyPropertiesDomainModel> = execute {
        propertiesPaginateService.shouldLoadMoreProperties(
            agencyPropertiesRequest.propertiesIndex,
            agencyPropertyRepository.cachedNumOfProperties,
            agencyPropertyRepository.totalProperties
        )
        val currentPage = agencyPropertiesRequest.propertiesIndex.getCurrentPage()
        doSearchByFilters(agencyPropertiesRequest, currentPage)
    }

    private suspend fun doSearchByFilters(
        agencyPropertiesRequest: AgencyPropertiesRequestDomainModel.Standard,
        page: PageCount
    ) = execute {
        // The filter depends only on the index, and only the copy below gets the page setting, so
        // the returned pair carries the filter without it.
        val filter = getAgencyPropertiesFilterToApplyByIndexUseCase.getFilter(agencyPropertiesRequest.propertiesIndex)
        val filterInstalled = filter.copy(
            searchPage = FilterSearchPage.FromList(page, PageSize.defaultList),
        )
        val agencyProperties = agencyPropertyRepository.doSearch(filterInstalled, agencyPropertiesRequest.clientId)
        filter to handleProperties(agencyProperties)
    }

    /**
     * Runs the repository's cached properties through the same marking step as a fresh search,
     * without searching again.
     */
    override suspend fun getAgencyPropertiesLoaded() = execute {
        handleProperties(agencyPropertyRepository.getCachedAgencyProperties())
    }

    /**
     * Keeps every other field of the model and replaces only its properties list with the
     * service's result.
     */
    private suspend fun handleProperties(agencyPropertiesDomainModel: AgencyPropertiesDomainModel): AgencyPropertiesDomainModel {
        return agencyPropertiesDomainModel.copy(
            properties = propertyItemCheckFavoriteAndViewedService.handleProperties(
                agencyPropertiesDomainModel.properties
            )
        )
    }
}
