/*
 * Builds the contact form's prefilled user info as an RxJava Single, choosing by the current user
 * data. A logged-in user gets their name, mail, id and phone plus the repository's comments for
 * the information type. Anyone else gets the guest record straight from the contact repository.
 * getUserData is read once to choose the branch and again inside the coroutine, so if the second
 * read is not a UserLogged, the cast throws inside the Single.
 */
package com.zalsafen.lantevex.contact.domain.usecase

import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import com.zalsafen.lantevex.user.domain.model.UserLogged

import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.rx3.rxSingle

class GetContactUserDataInstalledUseCase(
    private val userDataRepository: UserDataRepository,
    private val contactRepository: ContactRepository
) : UseCase(), GetContactUserDataUseCase {

    override fun getContactUserInfo(informationType: InformationType): Single<ContactUserInfoDomainModel> {

        // Any value that is not a UserLogged, including null, takes the guest branch.
        return when (userDataRepository.getUserData()) {
            is UserLogged -> fillInfoFieldsFromUserLogged(informationType)
            else -> fillInfoFieldsFromUserGuest(informationType)
        }

    }

    private fun fillInfoFieldsFromUserLogged(informationType: InformationType): Single<ContactUserInfoDomainModel> {

        // rxSingle is cold, so the repository calls run on each subscription rather than when this
        // method is called.
        return rxSingle {
            val comments = contactRepository.getCommentsByContactType(informationType)
            val userDataLogged = userDataRepository.getUserData() as UserLogged

            // Only WithoutPhone falls back to the phone stored by the contact repository; the
            // other two states carry their own phone.
            val phoneUserLogged = when (userDataLogged) {
                is UserLogged.WithoutPhone -> contactRepository.getContactPhone()
                is UserLogged.WithPhone -> userDataLogged.phone
                is UserLogged.Validated -> userDataLogged.phone
            }

            ContactUserLoggedInfoDomainModel(
                userName = userDataLogged.name,
                userMail = userDataLogged.userName,
                userPhone = phoneUserLogged,
                comments = comments,
                userId = userDataLogged.userId
            )
        }
    }

    private fun fillInfoFieldsFromUserGuest(informationType: InformationType): Single<ContactUserInfoDomainModel> {
        return rxSingle { contactRepository.getContactUserGuestInfo(informationType = informationType) }
    }
}
