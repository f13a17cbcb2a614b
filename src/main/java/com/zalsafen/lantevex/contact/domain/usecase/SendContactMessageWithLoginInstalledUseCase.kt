/*
 * Sends a contact message through the login repository, with the current filter attached. It then
 * stores the contact's user data and returns the send result. The same work is offered as a
 * suspend function and as an Rx Single that wraps it.
 */
package com.zalsafen.lantevex.contact.domain.usecase

import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.contact.data.repository.ContactLoginRepository
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactLoginDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase

import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.rx3.rxSingle

class SendContactMessageWithLoginInstalledUseCase(
    private val contactLoginRepository: ContactLoginRepository,
    private val getFilterUseCase: GetFilterUseCase
) : UseCase(), SendContactMessageWithLoginUseCase {

    fun sendContactMessageWithLoginRx(
        contact: ContactDomainModel
    ): Single<ContactLoginDomainModel> {
        // Delegates to the suspend version; nothing runs until the Single is subscribed.
        return rxSingle { sendContactMessageWithLogin(contact) }
    }

    suspend fun sendContactMessageWithLogin(
        contact: ContactDomainModel
    ): ContactLoginDomainModel {

        return execute {

            // The filter is fetched first because the send needs it.
            val filter = getFilterUseCase.getFilter()
            val contactLoginDomainModel = contactLoginRepository.sendContactWithLogin(contact, filter)
            // This line runs only after the send returns, so a send that throws leaves the contact
            // data unsaved.
            contactLoginRepository.saveContactUserData(contact)
            contactLoginDomainModel
        }
    }
}
