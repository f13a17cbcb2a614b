/*
 * Loads the detail of the agency property at the repository's current index, handing the stored
 * filter, that index and the given client id to the detail service inside the base class's execute
 * wrapper.
 */
package com.zalsafen.lantevex.microsite.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertiesFilterRepository
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertyRepository
import com.zalsafen.lantevex.microsite.domain.service.GetAgencyDetailService
import com.zalsafen.lantevex.properties.domain.model.AgencyIdDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel

class GetAgencyPropertyUseCase(
    private val agencyPropertyRepository: AgencyPropertyRepository,
    private val getAgencyDetailService: GetAgencyDetailService,
    private val agencyPropertiesFilterRepository: AgencyPropertiesFilterRepository
) : UseCase() {
    /**
     * The index is read from the list repository rather than passed in, so the repository's
     * current index must point at the intended property before this is called.
     */
    suspend fun getAgencyProperty(clientId: AgencyIdDomainModel): PropertyDetailDomainModel = execute {
        getAgencyDetailService.getAgencyDetail(
            filterDomainModel = agencyPropertiesFilterRepository.getFilter(),
            index = agencyPropertyRepository.currentIndex,
            clientId = clientId
        )
    }
}
