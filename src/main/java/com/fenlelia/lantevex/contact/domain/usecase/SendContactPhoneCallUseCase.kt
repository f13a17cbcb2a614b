/*
 * Records a phone-call contact by sending the contact with its type forced to CALL_CONTACT, then
 * adds a favorite and returns that favorite info, which may be null.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.FavoriteInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase

class SendContactPhoneCallUseCase(
    private val contactRepository: ContactRepository,
    private val addFavoriteAfterContactUseCase: AddFavoriteAfterContactUseCase
) : UseCase() {

    suspend fun sendContactPhoneCall(
        contactDomainModel: ContactDomainModel,
    ): FavoriteInfoDomainModel? {
        return execute {
            contactRepository.sendContact(
                contactDomainModel.copy(
                    type = InformationType.CALL_CONTACT
                )
            )
            // Passes the original model, not the CALL_CONTACT copy, so the favorite step sees the
            // caller's type.
            addFavoriteAfterContactUseCase.addFavorite(contactDomainModel)
        }
    }
}
