/*
 * Sends a phone-call contact through the repository. The outgoing model is a copy of the caller's
 * model, with an empty user contact and the information type set to CALL_CONTACT, so the caller's
 * instance is not changed.
 */
package com.zalsafen.lantevex.contact.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.FavoriteInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.model.UserContactDomainModel

class SendContactPhoneCallInstantUseCase(
    private val contactRepository: ContactRepository
) : UseCase(),
    SendContactPhoneCallUseCase {

    override suspend fun sendContactPhoneCall(contactDomainModel: ContactDomainModel): FavoriteInfoDomainModel? = execute {
        contactRepository.sendContact(
            contactDomainModel.copy(
                userContact = UserContactDomainModel(""),
                informationType = InformationType.CALL_CONTACT
            )
        )
        // The block always ends in null whatever the repository call does, so this path never
        // hands favorite info back to the caller.
        null
    }
}
