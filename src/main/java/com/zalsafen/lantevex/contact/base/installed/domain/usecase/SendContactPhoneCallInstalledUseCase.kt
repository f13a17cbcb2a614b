/*
 * Records a phone-call contact through the repository, then hands the same contact to the favorite
 * use case and returns its result.
 */
package com.zalsafen.lantevex.contact.base.installed.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.FavoriteInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.SendContactPhoneCallUseCase

class SendContactPhoneCallInstalledUseCase(
    private val contactRepository: ContactRepository,
    private val addFavoriteAfterContactUseCase: AddFavoriteAfterContactUseCase
) : UseCase(), SendContactPhoneCallUseCase {

    override suspend fun sendContactPhoneCall(contactDomainModel: ContactDomainModel): FavoriteInfoDomainModel = execute {
        // The copy tags the request as a call without changing the caller's model; if sending
        // throws, the favorite step is never reached.
        contactRepository.sendContact(contactDomainModel.copy(informationType = InformationType.CALL_CONTACT))
        // The untagged original is passed here.
        addFavoriteAfterContactUseCase.addFavorite(contactDomainModel)
    }
}
