/*
 * Reports where the user stands in the agency property list by reading the total rows and the
 * current index straight from the shared repository, so the result matches the repository's state
 * when it is called.
 */
package com.zalsafen.lantevex.microsite.domain.usecase

import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertyRepository
import com.zalsafen.lantevex.properties.domain.model.toIntValue

class GetAgencyPropertyListPositionUseCase(
    private val agencyPropertyRepository: AgencyPropertyRepository
) {
    fun getPropertyListPosition(): PropertyListPositionDomainModel {
        return PropertyListPositionDomainModel(
            totalRows = agencyPropertyRepository.totalProperties,
            currentIndex = agencyPropertyRepository.currentIndex.toIntValue()
        )
    }
}
