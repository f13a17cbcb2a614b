/*
 * Builds the contact form's user information for a given information type, choosing the source by
 * the kind of user data held. For a logged-in user, name, user name and id come from the user
 * data, while phone and comments come from the contact repository. Any other user data falls back
 * to the guest info the contact repository returns for that type.
 */
package com.zalsafen.lantevex.contact.base.installed.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import com.zalsafen.lantevex.user.domain.model.UserLogged

class GetContactUserDataInstalledUseCase(
    private val userDataRepository: UserDataRepository,
    private val contactRepository: ContactRepository
) : UseCase(), GetContactUserDataUseCase {

    override suspend fun getContactUserInfo(
        informationType: InformationType
    ): ContactUserInfoDomainModel = execute {
        // The runtime type of the user data picks the branch, and every result that is not
        // UserLogged takes the guest path.
        when (userDataRepository.getUserData()) {
            is UserLogged -> fillInfoFieldsFromUserLogged(informationType)
            else -> fillInfoFieldsFromUserGuest(informationType)
        }
    }

    private suspend fun fillInfoFieldsFromUserLogged(
        informationType: InformationType
    ): ContactUserInfoDomainModel {

        // User data is fetched a second time and cast, so this relies on it still being
        // UserLogged; otherwise the cast throws ClassCastException.
        val userData = userDataRepository.getUserData() as UserLogged

        // The arguments are positional, so they bind to the constructor's parameters in this
        // order: name, user name, phone, comments, user id.
        return ContactUserLoggedInfoDomainModel(
            userData.name,
            userData.userName,
            contactRepository.getContactPhone(),
            contactRepository.getCommentsByContactType(informationType),
            userData.userId
        )
    }

    private suspend fun fillInfoFieldsFromUserGuest(informationType: InformationType): ContactUserInfoDomainModel =
        contactRepository.getContactUserGuestInfo(informationType)
}
