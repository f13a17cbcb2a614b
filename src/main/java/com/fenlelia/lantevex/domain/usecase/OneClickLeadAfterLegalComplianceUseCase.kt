/*
 * Sends a one-click lead once legal compliance has been handled, without the enabled and
 * acceptance checks that OneClickLeadUseCase makes. The contact is first adjusted to the phone
 * consent, then passed to SendOneClickLeadUseCase, and any failure is rewrapped in this use case's
 * error type.
 */
package com.fenlelia.lantevex.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.domain.model.OneClickContactSentDomainModel
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel

class OneClickLeadAfterLegalComplianceUseCase(
    private val sendOneClickLeadUseCase: SendOneClickLeadUseCase
) : UseCase() {

    suspend fun execute(
        contactDomainModel: ContactDomainModel,
        agencyPhoneNumber: String?,
        leadWithUserPhone: Boolean
    ): Either<OneClickLeadAfterLegalComplianceError, OneClickContactSentDomainModel> =
        execute {
            // When leadWithUserPhone is false, the user's phone is removed before sending.
            val contactDomainLegalModel = contactDomainModel.mapToLegalContact(leadWithUserPhone)

            val response = sendOneClickLeadUseCase.execute(
                contactDomainLegalModel,
                agencyPhoneNumber
            )
            when (response) {
                is Either.Right -> Either.Right(response.value)
                is Either.Left -> {
                    // Only the wrapped Throwable is kept from the send failure.
                    val error = response.value as SendOneClickLeadError.CannotSendOneClickLeadError
                    Either.Left(
                        OneClickLeadAfterLegalComplianceError.CannotSentOneClickLeadAfterLegalCompliance(
                            error.error
                        )
                    )
                }
            }
        }

    /**
     * Returns the receiver unchanged when sharing is accepted, otherwise a copy with the user's
     * phone cleared, leaving the caller's model untouched.
     */
    private fun ContactDomainModel.mapToLegalContact(isSharePhoneAccepted: Boolean): ContactDomainModel {
        return if (isSharePhoneAccepted) {
            this
        } else {
            this.copy(
                user = this.user.copy(
                    phone = ""
                )
            )
        }
    }
}
