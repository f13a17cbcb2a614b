/*
 * Sends a contact request of type EXTERNAL_LINK_URL, attaching the logged-in user's contact data
 * when available and otherwise a user built from an empty string. The send runs inside the UseCase
 * base execute block and a performance trace named for external-url contacts, and nothing is
 * returned.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import com.fenlelia.lantevex.contact.domain.mapper.UserLoggedToUserContactDomainMapper
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.model.UserContactDomainModel
import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

@OpenClassOnDebug
class SendContactExternalUrlUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val contactRepository: ContactRepository,
    private val userLoggedToUserContactDomainMapper: UserLoggedToUserContactDomainMapper,
    private val performanceWrapper: PerformanceWrapper
) : UseCase() {

    suspend fun execute(contactDomainModel: ContactDomainModel) {
        // The block nesting puts the fallback send under the same trace. Any exception other than
        // UserNoLoggedThrowable leaves the trace block and propagates into execute's block.
        execute {
            performanceWrapper.trace("Contact add from external url") {
                try {
                    // If getUserLogged throws UserNoLoggedThrowable, the send below is skipped and
                    // the catch sends instead.
                    val logged = getUserLoggedUseCase.getUserLogged()
                    contactRepository.sendContact(
                        contactDomainModel.copy(
                            user = userLoggedToUserContactDomainMapper.map(logged),
                            type = InformationType.EXTERNAL_LINK_URL
                        )
                    )
                } catch (throwable: UserNoLoggedThrowable) {
                    // This repeats the copy above except for the user, so the type is
                    // EXTERNAL_LINK_URL on both paths.
                    contactRepository.sendContact(
                        contactDomainModel.copy(
                            user = UserContactDomainModel(""),
                            type = InformationType.EXTERNAL_LINK_URL
                        )
                    )
                }
            }
        }
    }
}
