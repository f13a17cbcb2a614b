/*
 * Sends a contact that came from an external link, attaching the logged-in user when there is one.
 * The work runs inside the inherited execute and a performance trace. The logged user is fetched
 * and mapped into userContact, and informationType is always set to EXTERNAL_LINK_URL. If anything
 * in the try block throws UserNoLoggedThrowable, the contact is sent again with a default
 * UserContactDomainModel, so a send is still attempted.
 */
package com.zalsafen.lantevex.contact.domain.usecase

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.contact.domain.mapper.UserLoggedToUserContactDomainMapper
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.model.UserContactDomainModel
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

@OpenClassOnDebug
class SendContactExternalUrlUseCase internal constructor(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val contactRepository: ContactRepository,
    private val userLoggedToUserContactDomainMapper: UserLoggedToUserContactDomainMapper,
    private val performanceWrapper: PerformanceWrapper,
) : UseCase() {

    suspend fun execute(contactDomainModel: ContactDomainModel) {
        execute {
            performanceWrapper.trace("Contact add from external url") {
                // Only UserNoLoggedThrowable is caught; any other failure from the lookup, mapper
                // or send leaves this block.
                try {
                    val userLogged = getUserLoggedUseCase.getUserLogged()
                    val contactDomainModelWithUser = contactDomainModel.copy(
                        userContact = userLoggedToUserContactDomainMapper.map(userLogged),
                        informationType = InformationType.EXTERNAL_LINK_URL
                    )
                    contactRepository.sendContact(contactDomainModelWithUser)
                } catch (userNoLoggedThrowable: UserNoLoggedThrowable) {
                    // Not logged in: send the contact with an empty user
                    val contactDomainModelWithNoUser = contactDomainModel.copy(
                        userContact = UserContactDomainModel(id = ""),
                        informationType = InformationType.EXTERNAL_LINK_URL
                    )
                    // The fallback differs only in userContact, whose fields are all empty strings
                    // and whose languageId is zero.
                    contactRepository.sendContact(contactDomainModelWithNoUser)
                }
            }
        }
    }
}
