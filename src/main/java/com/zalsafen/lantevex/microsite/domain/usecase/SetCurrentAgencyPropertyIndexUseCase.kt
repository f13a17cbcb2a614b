/*
 * Records a chosen property index as the agency property repository's current position, by plain
 * assignment with no suspending call or UseCase wrapper.
 */
package com.zalsafen.lantevex.microsite.domain.usecase

import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertyRepository
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex

class SetCurrentAgencyPropertyIndexUseCase(
    private val agencyPropertyRepository: AgencyPropertyRepository
) {

    fun setAgencyPropertyIndex(
        index: PropertiesIndex
    ) {
        // The index is stored exactly as given, with no range check here.
        agencyPropertyRepository.currentIndex = index
    }
}
