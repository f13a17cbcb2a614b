/*
 * Saves the given enabled flag through ContactRepository. OneClickContactUseCase reads this same
 * flag before it sends a message.
 */
package com.fenlelia.lantevex.domain.usecase

import com.fenlelia.lantevex.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase

class OneClickContactUserSessionAvailabilityUseCase(
    private val contactRepository: ContactRepository
) : UseCase() {

    suspend fun execute(isEnabled: Boolean) {
        execute {
            contactRepository.saveOneClickContactMessage(isEnabled)
        }
    }
}
