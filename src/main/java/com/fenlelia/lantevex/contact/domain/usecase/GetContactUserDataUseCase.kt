/*
 * Builds the contact details for the current user, choosing the source by the state the user data
 * repository reports. A logged user gets a model built from their profile, plus the contact
 * repository's phone and the comments for the given information type. Any other state gets the
 * guest info that the contact repository supplies for that type.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

class GetContactUserDataUseCase(
    private val userDataRepository: UserDataRepository,
    private val contactRepository: ContactRepository
) : UseCase() {

    suspend fun getContactUserInfo(informationType: InformationType): ContactUserInfoDomainModel {
        return execute {
            // Any user data that is not UserLogged takes the guest path.
            when (userDataRepository.getUserData()) {
                is UserLogged -> fillInfoFieldsFromUserLogged(informationType)
                else -> fillInfoFieldsFromUserGuest(informationType)
            }
        }
    }

    private suspend fun fillInfoFieldsFromUserLogged(informationType: InformationType): ContactUserInfoDomainModel {
        // User data is fetched a second time here, and the cast succeeds only if it is still
        // UserLogged, as it was when checked in getContactUserInfo.
        val user = userDataRepository.getUserData() as UserLogged
        return ContactUserLoggedInfoDomainModel(
            name = user.name,
            email = user.userName,
            phone = contactRepository.getContactPhone(),
            comments = contactRepository.getCommentsByContactType(informationType),
            userId = user.userId
        )
    }

    private suspend fun fillInfoFieldsFromUserGuest(informationType: InformationType): ContactUserInfoDomainModel {
        return contactRepository.getContactUserGuestInfo(informationType)
    }
}
