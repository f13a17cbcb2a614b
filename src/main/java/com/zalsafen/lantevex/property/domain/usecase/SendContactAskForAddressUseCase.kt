/*
 * Sends an ask-for-address contact request built from the caller's ContactDomainModel, tagged
 * ASK_FOR_ADDRESS_STANDARD, with the user contact filled in. The logged user is fetched first. If
 * that throws UserNoLoggedThrowable, the same request goes out with an empty user contact instead.
 * The result carries the logged user's userName as userEmail, or an empty string on the anonymous
 * path.
 */
package com.zalsafen.lantevex.property.domain.usecase

import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.contact.domain.mapper.UserLoggedToUserContactDomainMapper
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.model.UserContactDomainModel
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class SendContactAskForAddressUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val contactRepository: ContactRepository,
    private val userLoggedToUserContactDomainMapper: UserLoggedToUserContactDomainMapper
) {

    data class ContactSentResult(
        val userEmail: String
    )

    suspend fun execute(
        contactDomainModel: ContactDomainModel
    ): ContactSentResult {
        /**
         * Only UserNoLoggedThrowable is caught, so failures from the mapper or from sendContact
         * propagate to the caller. The catch also covers a UserNoLoggedThrowable raised inside
         * sendContact, which leads to a second send.
         */
        return try {
            val userLogged = getUserLoggedUseCase.getUserLogged()

            contactDomainModel
                .copy(
                    userContact = userLoggedToUserContactDomainMapper.map(userLogged),
                    informationType = InformationType.ASK_FOR_ADDRESS_STANDARD
                ).run {
                    contactRepository.sendContact(this)
                }
            // Built only after sendContact returns, so a failed send produces no result.
            ContactSentResult(
                userEmail = userLogged.userName
            )
        } catch (throwable: UserNoLoggedThrowable) {
            // Without a logged user the request is still sent, with an empty contact
            contactDomainModel
                .copy(
                    userContact = UserContactDomainModel(""),
                    informationType = InformationType.ASK_FOR_ADDRESS_STANDARD
                ).run {
                    contactRepository.sendContact(this)
                }
            ContactSentResult(
                userEmail = ""
            )
        }
    }
}
