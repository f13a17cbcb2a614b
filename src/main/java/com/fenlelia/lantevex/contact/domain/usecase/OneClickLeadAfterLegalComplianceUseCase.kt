/*
 * Sends a one-click lead after the user has answered the legal prompt, keeping the user's phone
 * only when sharing it was accepted. execute first builds the contact through mapToLegalContact,
 * then passes it with the agency phone to SendOneClickLeadUseCase. A failure from that call
 * becomes CannotSentOneClickLeadAfterLegalCompliance carrying the same throwable, and a success
 * passes through unchanged.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.OneClickContactSentDomainModel
import com.fenlelia.realestate.domain.UseCase

class OneClickLeadAfterLegalComplianceUseCase(
    private val sendOneClickLeadUseCase: SendOneClickLeadUseCase
) : UseCase() {

    suspend fun execute(
        contactDomainModel: ContactDomainModel,
        agencyPhoneNumber: String?,
        leadWithUserPhone: Boolean
    ): Either<OneClickLeadAfterLegalComplianceError, OneClickContactSentDomainModel> {
        return execute {
            // leadWithUserPhone decides whether the user's phone is kept in the contact that is
            // sent.
            val legalContactDomainModel = mapToLegalContact(contactDomainModel, leadWithUserPhone)

            sendOneClickLeadUseCase.execute(legalContactDomainModel, agencyPhoneNumber)
                .fold({ sendOneClickLeadError ->
                    OneClickLeadAfterLegalComplianceError.CannotSentOneClickLeadAfterLegalCompliance(
                        (sendOneClickLeadError as SendOneClickLeadError.CannotSendOneClickLeadError).error
                    ).left()
                }, { domainModel -> domainModel.right() })
        }
    }

    private fun mapToLegalContact(
        contactDomainModel: ContactDomainModel,
        isSharePhoneAccepted: Boolean
    ): ContactDomainModel {
        return if (isSharePhoneAccepted) {
            contactDomainModel
        } else {
            // When sharing is declined, only the user's phone is replaced with an empty string,
            // and every other contact field is kept through copy.
            val user = contactDomainModel.user.copy(phone = "")
            contactDomainModel.copy(user = user)
        }
    }
}
