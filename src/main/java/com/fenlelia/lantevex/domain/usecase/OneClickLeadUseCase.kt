/*
 * Decides whether a one-click lead may be sent, and sends it through SendOneClickLeadUseCase. The
 * repository's enabled flag is read first, and nothing is sent when it is off. A contact that
 * carries a phone also needs the message legal compliance accepted, while a contact without one is
 * sent directly. Send failures are rewrapped as CannotSentOneClickLead with the original
 * Throwable.
 */
package com.fenlelia.lantevex.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.domain.model.OneClickContactSentDomainModel
import com.fenlelia.lantevex.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel

class OneClickLeadUseCase(
    private val contactRepository: ContactRepository,
    private val sendOneClickLeadUseCase: SendOneClickLeadUseCase
) : UseCase() {

    suspend fun execute(
        contactDomainModel: ContactDomainModel,
        agencyPhoneNumber: String?
    ): Either<OneClickLeadError, OneClickContactSentDomainModel> = execute {
        val isOneClickLeadMessageEnabled = contactRepository.isOneClickLeadMessageEnabled()

        if (isOneClickLeadMessageEnabled) {
            // A non-empty phone means the phone would be shared with the lead, and that is what
            // triggers the consent check.
            val isSharePhonePreference = contactDomainModel.user.phone.isNotEmpty()
            if (isSharePhonePreference) {
                val isSharePhoneAccepted = contactRepository.isOneClickLeadMessageLegalComplianceAccepted()
                if (isSharePhoneAccepted) {
                    val response = sendOneClickLeadUseCase.execute(
                        contactDomainModel,
                        agencyPhoneNumber
                    )
                    return@execute when (response) {
                        is Either.Right -> Either.Right(response.value)
                        is Either.Left -> {
                            val error = response.value as SendOneClickLeadError.CannotSendOneClickLeadError
                            Either.Left(OneClickLeadError.CannotSentOneClickLead(error.error))
                        }
                    }
                } else {
                    // Nothing is sent when a phone would be shared without accepted compliance.
                    return@execute Either.Left(OneClickLeadError.LegalComplianceNeeded)
                }
            } else {
                // Without a phone no consent is required, so the lead goes out straight away.
                val response = sendOneClickLeadUseCase.execute(
                    contactDomainModel,
                    agencyPhoneNumber
                )
                return@execute when (response) {
                    is Either.Right -> Either.Right(response.value)
                    is Either.Left -> {
                        val error = response.value as SendOneClickLeadError.CannotSendOneClickLeadError
                        Either.Left(OneClickLeadError.CannotSentOneClickLead(error.error))
                    }
                }
            }
        } else {
            // A disabled feature returns before any other repository read or send.
            return@execute Either.Left(OneClickLeadError.OneClickLeadDisabled)
        }
    }
}
