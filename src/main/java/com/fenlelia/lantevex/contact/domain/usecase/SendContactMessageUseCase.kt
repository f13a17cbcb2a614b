/*
 * Sends a contact message through the repository and then saves the contact's user data, both
 * inside a performance trace run within the base use case's execute block.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.utils.PerformanceWrapper

class SendContactMessageUseCase(
    private val contactRepository: ContactRepository,
    private val performanceWrapper: PerformanceWrapper
) : UseCase() {

    suspend fun sendContactMessage(
        contact: ContactDomainModel,
    ) {
        execute {
            performanceWrapper.trace("Contact add message") {
                contactRepository.sendContact(contact)
                // Runs only after sendContact returns, so a send that throws leaves the user data
                // unsaved.
                contactRepository.saveContactUserData(contact)
            }

        }
    }
}
