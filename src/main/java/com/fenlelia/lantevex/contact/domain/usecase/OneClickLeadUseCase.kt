/*
 * Decides whether a one-click lead can be sent straight away, and sends it if so. The repository
 * is asked first whether the feature is enabled. Only when the user has a phone does it then check
 * whether that user accepted the legal terms. If either check fails, the method returns early
 * without sending.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.OneClickContactSentDomainModel
import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase

class OneClickLeadUseCase(
    private val contactRepository: ContactRepository,
    private val sendOneClickLeadUseCase: SendOneClickLeadUseCase
) : UseCase() {

    suspend fun execute(
        contactDomainModel: ContactDomainModel,
        agencyPhoneNumber: String?
    ): Either<OneClickLeadError, OneClickContactSentDomainModel> {
        return execute {
            if (contactRepository.isOneClickLeadMessageEnabled().not()) {
                return@execute OneClickLeadError.OneClickLeadDisabled.left()
            }

            // An empty phone skips the consent check, so a contact whose phone is "" goes straight
            // to sending without any recorded acceptance.
            if (contactDomainModel.user.phone.isNotEmpty() &&
                contactRepository.isOneClickLeadMessageLegalComplianceAccepted(contactDomainModel.user.id).not()
            ) {
                return@execute OneClickLeadError.LegalComplianceNeeded.left()
            }

            sendOneClickLeadUseCase.execute(contactDomainModel, agencyPhoneNumber)
                .fold({ sendOneClickLeadError ->
                    (sendOneClickLeadError as SendOneClickLeadError.CannotSendOneClickLeadError)
                    OneClickLeadError.CannotSentOneClickLead(sendOneClickLeadError.error).left()
                }, { domainModel -> domainModel.right() })
        }
    }
}
