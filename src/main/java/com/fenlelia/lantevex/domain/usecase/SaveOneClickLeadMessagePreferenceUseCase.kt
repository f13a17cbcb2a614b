/*
 * Saves whether one-click lead messages are enabled by passing the flag to ContactRepository
 * inside the base UseCase execute block.
 */
package com.fenlelia.lantevex.domain.usecase

import com.fenlelia.lantevex.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase

class SaveOneClickLeadMessagePreferenceUseCase(
    private val contactRepository: ContactRepository
) : UseCase() {

    suspend fun execute(isEnabled: Boolean) {
        return execute {
            contactRepository.saveOneClickLeadMessagePreference(isEnabled)
        }
    }
}
