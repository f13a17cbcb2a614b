/*
 * Fetches a page of an agency's property listings and returns it with the filter that produced it,
 * after marking favorite and viewed state on each property. A search takes the filter for the
 * requested index and sets its page to the repository's next page to search, at the default list
 * size. It then runs the search for the client and passes the resulting properties through the
 * favorite/viewed service. The loaded variant applies the same marking to the repository's cached
 * properties without searching. The suspend methods run inside UseCase's execute, and each Rx
 * variant wraps its suspend counterpart in a Single.
 */
package com.zalsafen.lantevex.microsite.domain.usecase

import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertyRepository
import com.zalsafen.lantevex.microsite.domain.model.AgencyPropertiesDomainModel
import com.zalsafen.lantevex.microsite.domain.model.AgencyPropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.service.PropertyItemCheckFavoriteAndViewedService
import com.zalsafen.lantevex.properties.domain.usecase.PropertiesPaginateService

import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle

class GetAgencyPropertiesUseCase(
    private val agencyPropertyRepository: AgencyPropertyRepository,
    private val propertyItemCheckFavoriteAndViewedService: PropertyItemCheckFavoriteAndViewedService,
    private val getAgencyPropertiesFilterToApplyByIndexUseCase: GetAgencyPropertiesFilterToApplyByIndexUseCase,
    private val propertiesPaginateService: PropertiesPaginateService
) : UseCase() {

    suspend fun getAgencyProperties(agencyPropertiesRequest: AgencyPropertiesRequestDomainModel.Standard): Pair<FilterDomainModel, AgencyPropertiesDomainModel> = execute {
        // The result is not used; the search is always performed afterwards
        propertiesPaginateService.shouldLoadMoreProperties(
            agencyPropertiesRequest.propertiesIndex,
            agencyPropertyRepository.getCachedNumOfProperties(),
            agencyPropertyRepository.getTotalProperties()
        )
        doSearchByFilters(agencyPropertiesRequest)
    }

    /**
     * rxSingle is cold, so each subscription runs a new search.
     */
    fun getAgencyPropertiesRx(agencyPropertiesRequest: AgencyPropertiesRequestDomainModel.Standard): Single<Pair<FilterDomainModel, AgencyPropertiesDomainModel>> = rxSingle {
        getAgencyProperties(agencyPropertiesRequest)
    }

    private suspend fun doSearchByFilters(agencyPropertiesRequest: AgencyPropertiesRequestDomainModel.Standard): Pair<FilterDomainModel, AgencyPropertiesDomainModel> = execute {
        val filter = getAgencyPropertiesFilterToApplyByIndexUseCase.getFilter(agencyPropertiesRequest.propertiesIndex)
        // copy keeps every other criterion of the index's filter and changes only the search page.
        val updatedFiltersDomainModel = filter.copy(
            filterSearchPage = FilterSearchPage.FromList(
                PageCount(agencyPropertyRepository.getNextPageToSearch(agencyPropertiesRequest.propertiesIndex)),
                PageSize.defaultList,
                null
            )
        )

        val agencyPropertiesDomainModel = agencyPropertyRepository.doSearch(updatedFiltersDomainModel, agencyPropertiesRequest.clientId)

        // The filter in the returned pair carries the requested page number, so the caller sees
        // which page these results belong to.
        Pair(
            updatedFiltersDomainModel,
            handleProperties(agencyPropertiesDomainModel)
        )
    }

    suspend fun getAgencyPropertiesLoaded(): AgencyPropertiesDomainModel = execute {
        handleProperties(agencyPropertyRepository.getCachedAgencyProperties())
    }

    fun getAgencyPropertiesLoadedRx(): Single<AgencyPropertiesDomainModel> = rxSingle {
        getAgencyPropertiesLoaded()
    }

    /**
     * The properties list is the only field replaced. await suspends until the service's Single
     * emits, and rethrows its error as an exception.
     */
    private suspend fun handleProperties(agencyPropertiesDomainModel: AgencyPropertiesDomainModel) = agencyPropertiesDomainModel.copy(
        properties = propertyItemCheckFavoriteAndViewedService.handlePropertiesRx(agencyPropertiesDomainModel.properties).await()
    )
}
