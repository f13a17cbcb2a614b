/*
 * Fetches agency info for a client id from the repository. The block passed to execute binds to
 * the inherited UseCase overload, so this method does not call itself.
 */
package com.zalsafen.lantevex.microsite.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.microsite.domain.model.NewAgencyDomainModel
import com.zalsafen.lantevex.microsite.domain.repository.NewAgencyPropertyRepository

class GetAgencyInfoUseCase(
    val newAgencyPropertyRepository: NewAgencyPropertyRepository
) : UseCase() {
    suspend fun execute(clientId: String): NewAgencyDomainModel = execute {
        newAgencyPropertyRepository.getAgencyInfo(clientId)
    }
}
