/*
 * Sends a contact message and then stores the contact's user data, both inside the inherited
 * execute and a performance trace.
 */
package com.zalsafen.lantevex.contact.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel

class SendContactMessageUseCase internal constructor(
    private val contactRepository: ContactRepository,
    private val performanceWrapper: PerformanceWrapper,
) : UseCase() {

    suspend fun sendContactMessage(contact: ContactDomainModel) {
        execute {
            performanceWrapper.trace("Contact add message") {
                contactRepository.sendContact(contact)
                // Runs only after sendContact returns; if sending throws, the user data is not
                // saved.
                contactRepository.saveContactUserData(contact)
            }
        }
    }
}
