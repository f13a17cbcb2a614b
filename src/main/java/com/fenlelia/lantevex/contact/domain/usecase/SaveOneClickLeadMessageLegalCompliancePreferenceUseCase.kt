/*
 * Stores, per user, whether the one-click lead legal terms were accepted, by handing userId and
 * the flag to ContactRepository inside the base UseCase's execute block.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase

class SaveOneClickLeadMessageLegalCompliancePreferenceUseCase(
    private val contactRepository: ContactRepository
) : UseCase() {

    suspend fun execute(userId: String, isAccepted: Boolean) {
        execute {
            contactRepository.saveOneClickLeadMessageLegalCompliancePreference(userId, isAccepted)
        }
    }
}
