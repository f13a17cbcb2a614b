/*
 * Reports whether the one-click call legal compliance was accepted, passing the repository's
 * answer straight through.
 */
package com.fenlelia.lantevex.domain.usecase

import com.fenlelia.lantevex.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase

class IsOneClickLeadCallLegalComplianceAcceptedUseCase(
    private val contactRepository: ContactRepository
) : UseCase() {

    suspend fun execute(): Boolean = contactRepository.isOneClickLeadCallLegalComplianceAccepted()
}
