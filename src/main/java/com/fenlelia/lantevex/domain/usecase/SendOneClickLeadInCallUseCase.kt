/*
 * Sends a one-click lead during a call. It first checks the stored call legal-compliance
 * acceptance, then records the phone call, then sends a contact message with login. It returns the
 * favourite info or a SendOneClickLeadInCallError as an Arrow Either. Because the gate runs first,
 * nothing is sent until acceptance or explicit confirmation exists.
 */
package com.fenlelia.lantevex.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactLoginDomainModel
import com.zalsafen.lantevex.contact.domain.model.FavoriteInfoDomainModel
import com.zalsafen.lantevex.contact.domain.usecase.SendContactMessageWithLoginError
import com.zalsafen.lantevex.contact.domain.usecase.SendContactMessageWithLoginUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactPhoneCallUseCase
import timber.log.Timber

class SendOneClickLeadInCallUseCase(
    private val isOneClickLeadCallLegalComplianceAcceptedUseCase: IsOneClickLeadCallLegalComplianceAcceptedUseCase,
    private val sendContactMessageWithLoginUseCase: SendContactMessageWithLoginUseCase,
    private val sendContactPhoneCallUseCase: SendContactPhoneCallUseCase,
) : UseCase() {

    suspend fun execute(
        contactDomainModel: ContactDomainModel,
        userConfirmation: Boolean,
    ): Either<SendOneClickLeadInCallError, FavoriteInfoDomainModel> = execute {
        val isOneClickLeadCallLegalComplianceAccepted =
            isOneClickLeadCallLegalComplianceAcceptedUseCase.execute()
        // The send stops only when both are false, so a stored acceptance or userConfirmation =
        // true lets it proceed; the confirmation itself is not saved here.
        if (isOneClickLeadCallLegalComplianceAccepted.not() && userConfirmation.not()) {
            return@execute SendOneClickLeadInCallError
                .OneClickLeadInCallConfirmationNeeded
                .left()
        }

        try {
            val leadCall = sendContactPhoneCallUseCase.sendContactPhoneCall(contactDomainModel)
            // The message step's Either becomes the block's result, so its failures come back as
            // Left, not as exceptions.
            sendContactMessage(contactDomainModel, leadCall)
        } catch (error: Throwable) {
            // Any exception from the call or message step is logged and returned as
            // CannotSentOneClickLeadInCall instead of propagating.
            Timber.e(error, "Error sending one click lead in call")
            SendOneClickLeadInCallError.CannotSentOneClickLeadInCall(error).left()
        }
    }

    private suspend fun sendContactMessage(
        contactDomainModel: ContactDomainModel,
        leadCall: FavoriteInfoDomainModel?,
    ): Either<SendOneClickLeadInCallError, FavoriteInfoDomainModel> =
        when (val result = sendContactMessageWithLoginUseCase.sendContactMessageWithLogin(contactDomainModel)) {
            is Either.Right -> {
                // The call result takes priority; the login response's favoriteInfo is used only
                // when the call returned null.
                val success = result.value as ContactLoginDomainModel
                (leadCall ?: success.favoriteInfo).right()
            }

            is Either.Left -> {
                // The inner Throwable is unwrapped, so call and message failures reach the caller
                // as the same error type.
                val error = result.value as SendContactMessageWithLoginError
                Timber.e(error.error, "Error sending one click lead in call")
                SendOneClickLeadInCallError.CannotSentOneClickLeadInCall(error.error).left()
            }
        }
}
