/*
 * Answers contact-info requests by passing the requested information type into the repository's
 * guest lookup inside the shared execute wrapper.
 */
package com.zalsafen.lantevex.user.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase

class GetContactUserDataInstantUseCase(
    private val contactRepository: ContactRepository
) : UseCase(), GetContactUserDataUseCase {

    /**
     * The informationType goes through unchanged, and no logged-user check happens first, so every
     * call reads through getContactUserGuestInfo.
     */
    override suspend fun getContactUserInfo(informationType: InformationType): ContactUserInfoDomainModel = execute {
        contactRepository.getContactUserGuestInfo(informationType)
    }
}
