/*
 * Sends a contact request of type ASK_FOR_ADDRESS_STANDARD, attaching the logged-in user when
 * there is one, and returns that user's name as the result's email. Both paths copy the caller's
 * model and override only user and type.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import com.fenlelia.lantevex.contact.domain.mapper.UserLoggedToUserContactDomainMapper
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.model.UserContactDomainModel
import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class SendContactAskForAddressUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val contactRepository: ContactRepository,
    private val userLoggedToUserContactDomainMapper: UserLoggedToUserContactDomainMapper
) {

    suspend fun execute(contactDomainModel: ContactDomainModel): ContactSentResult {
        // The try yields the logged user or null. Catching UserNoLoggedThrowable lets a visitor
        // who is not logged in still send, with a user built from an empty string, and any other
        // exception reaches the caller.
        val userLogged = try {
            val logged = getUserLoggedUseCase.getUserLogged()
            contactRepository.sendContact(contactDomainModel.copy(
                user = userLoggedToUserContactDomainMapper.map(logged),
                type = InformationType.ASK_FOR_ADDRESS_STANDARD
            ))
            logged
        } catch (throwable: UserNoLoggedThrowable) {
            contactRepository.sendContact(contactDomainModel.copy(
                user = UserContactDomainModel(""),
                type = InformationType.ASK_FOR_ADDRESS_STANDARD)
            )
            null
        }
        return ContactSentResult(
            userEmail = userLogged?.userName ?: ""
        )
    }

    data class ContactSentResult(
        val userEmail: String
    )
}
