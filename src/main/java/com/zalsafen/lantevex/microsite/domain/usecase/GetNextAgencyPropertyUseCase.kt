package com.zalsafen.lantevex.microsite.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertiesFilterRepository
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertyRepository
import com.zalsafen.lantevex.microsite.domain.service.GetAgencyDetailService
import com.zalsafen.lantevex.properties.domain.model.AgencyIdDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel

class GetNextAgencyPropertyUseCase(
    private val agencyPropertyRepository: AgencyPropertyRepository,
    private val getAgencyDetailService: GetAgencyDetailService,
    private val agencyPropertiesFilterRepository: AgencyPropertiesFilterRepository
) : UseCase() {

    /**
     * The index is advanced before getAgencyDetail is called, so it stays advanced even if
     * fetching the detail fails.
     */
    suspend fun getAgencyProperty(
        clientId: AgencyIdDomainModel
    ): PropertyDetailDomainModel {
        return execute {
            // The filter is read before the index is advanced
            val filter = agencyPropertiesFilterRepository.getFilter()
            // Arguments are evaluated left to right, so nextIndex is read only after getFilter
            // returns. If getFilter throws, the stored index is not moved.
            getAgencyDetailService.getAgencyDetail(
                agencyPropertyRepository.nextIndex,
                filter,
                clientId
            )
        }
    }
}
