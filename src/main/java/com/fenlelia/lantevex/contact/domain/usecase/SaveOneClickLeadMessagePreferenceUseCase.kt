/*
 * Stores whether one-click lead messages are enabled as a single flag with no user id, through
 * ContactRepository inside UseCase's execute block.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase

class SaveOneClickLeadMessagePreferenceUseCase(
    private val contactRepository: ContactRepository
) : UseCase() {

    suspend fun execute(isEnabled: Boolean) {
        execute {
            contactRepository.saveOneClickLeadMessagePreference(isEnabled)
        }
    }
}
