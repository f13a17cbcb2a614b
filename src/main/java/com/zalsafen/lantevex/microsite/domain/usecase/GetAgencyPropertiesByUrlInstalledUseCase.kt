/*
 * Runs a URL-based agency property search. The repository resolves the URL into a filter and a
 * page of properties. The listings then pass through the favorite/viewed check service, and the
 * filter is stored in the agency filter repository so that later pages can read it back. The
 * result pairs that filter with the updated properties.
 */
package com.zalsafen.lantevex.microsite.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertiesFilterRepository
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertyRepository
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.service.PropertyItemCheckFavoriteAndViewedService
import com.zalsafen.lantevex.properties.domain.usecase.GetAgencyPropertiesByUrlUseCase

class GetAgencyPropertiesByUrlInstalledUseCase(
    private val agencyPropertyRepository: AgencyPropertyRepository,
    private val agencyPropertiesFilterRepository: AgencyPropertiesFilterRepository,
    private val propertyItemCheckFavoriteAndViewedService: PropertyItemCheckFavoriteAndViewedService
) : UseCase(), GetAgencyPropertiesByUrlUseCase {

    override suspend fun searchByUrl(agencyPropertiesRequest: AgencyPropertiesRequestDomainModel.FromUrl):
            Pair<FilterDomainModel, AgencyPropertiesDomainModel> = execute {
        val (filter, agencyPropertiesDomainModel) = agencyPropertyRepository.searchByUrl(
            agencyPropertiesRequest.url
        )

        val propertiesDomainModel = handleProperties(agencyPropertiesDomainModel)

        // The filter is saved only after the properties have been processed, so an exception from
        // the service leaves the stored filter unchanged.
        agencyPropertiesFilterRepository.saveFilter(filter)
        Pair(filter, propertiesDomainModel)
    }

    private suspend fun handleProperties(agencyPropertiesDomainModel: AgencyPropertiesDomainModel): AgencyPropertiesDomainModel {

        val updatedList = propertyItemCheckFavoriteAndViewedService.handleProperties(
            agencyPropertiesDomainModel.properties
        )

        // The copy replaces only the property list and keeps every other field from the search
        // response as returned.
        return agencyPropertiesDomainModel.copy(properties = updatedList)
    }
}
