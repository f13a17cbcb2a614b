/*
 * Clears the cached agency properties with one repository bulk-delete call and keeps no state of
 * its own.
 */
package com.zalsafen.lantevex.microsite.domain.usecase

import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertyRepository

class DeleteAgencyPropertiesInCacheUseCase(
    private val agencyPropertyRepository: AgencyPropertyRepository
) {

    fun deleteAllAgencyPropertiesInCache() {
        agencyPropertyRepository.deleteAllAgencyProperties()
    }
}
