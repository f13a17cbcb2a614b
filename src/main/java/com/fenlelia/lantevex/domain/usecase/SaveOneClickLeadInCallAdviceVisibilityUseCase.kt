/*
 * Saves, through ContactRepository, whether the one-click lead in-call advice is visible, using
 * the given flag inside the base UseCase execute block.
 */
package com.fenlelia.lantevex.domain.usecase

import com.fenlelia.lantevex.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase

class SaveOneClickLeadInCallAdviceVisibilityUseCase(
    private val contactRepository: ContactRepository
) : UseCase() {

    suspend fun execute(isEnabled: Boolean) {
        execute {
            contactRepository.saveOneClickLeadInCallAdviceVisibility(isEnabled)
        }
    }
}
