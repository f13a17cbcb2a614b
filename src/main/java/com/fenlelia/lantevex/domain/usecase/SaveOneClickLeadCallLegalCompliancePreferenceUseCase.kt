/*
 * Saves the user's acceptance of the one-click lead call legal compliance preference by passing
 * the flag to ContactRepository inside the base UseCase execute block.
 */
package com.fenlelia.lantevex.domain.usecase

import com.fenlelia.lantevex.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase

class SaveOneClickLeadCallLegalCompliancePreferenceUseCase(
    private val contactRepository: ContactRepository
) : UseCase() {

    suspend fun execute(isAccepted: Boolean) {
        return execute {
            contactRepository.saveOneClickLeadCallLegalCompliancePreference(isAccepted)
        }
    }
}
