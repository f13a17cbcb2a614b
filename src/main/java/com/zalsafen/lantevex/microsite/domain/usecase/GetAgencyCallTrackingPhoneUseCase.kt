/*
 * Wraps the repository's call-tracking phone lookup so that callers invoke the use case directly
 * with a client id, with the query run inside the inherited execute block.
 */
package com.zalsafen.lantevex.microsite.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.microsite.domain.repository.NewAgencyPropertyRepository

class GetAgencyCallTrackingPhoneUseCase(
    private val repository: NewAgencyPropertyRepository
) : UseCase() {

    suspend operator fun invoke(clientId: String): String = execute { repository.getCallTrackingPhone(clientId) }

}
