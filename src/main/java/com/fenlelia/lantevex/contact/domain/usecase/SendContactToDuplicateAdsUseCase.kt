/*
 * Sends one contact message to every duplicate ad listed by property id. The mapper turns the
 * original contact and the user info into one contact model per ad. Each model is then sent
 * through the login-aware sender one at a time. A failed send is logged and counted without
 * stopping the loop. The result is an error only when no message went out.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.contact.domain.mapper.DuplicateAdsContactDomainModelMapper
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.realestate.domain.UseCase
import timber.log.Timber

class SendContactToDuplicateAdsUseCase(
    private val sendContactMessageWithLoginUseCase: SendContactMessageWithLoginUseCase,
    private val duplicateAdsContactDomainModelMapper:
        DuplicateAdsContactDomainModelMapper,
    private val getContactUserDataUseCase: GetContactUserDataUseCase,
) : UseCase() {

    suspend fun sendContactMessageToDuplicateAds(
        contactDomainModel: ContactDomainModel,
        duplicateAdsPropertyId: List<String>,
    ): Either<
        SendContactToDuplicateAdsUseCaseError,
        SendContactToDuplicateAdsUseCaseSuccess,
        > =
        execute {
            // An empty id list returns success before any user info is fetched or any message is
            // sent.
            if (duplicateAdsPropertyId.isEmpty()) {
                Either.Right(
                    SendContactToDuplicateAdsUseCaseSuccess.EmptyDuplicateAdsPropertyId,
                )
            } else {
                val contactType = contactDomainModel.type
                // The user info is chosen by the contact type, fetched once, and passed to the
                // mapper for all ads.
                val contactUserInfo = getContactUserDataUseCase.getContactUserInfo(contactType)

                val duplicateAdsContactDomainModel = duplicateAdsContactDomainModelMapper.map(
                    contactDomainModel,
                    contactUserInfo,
                    duplicateAdsPropertyId,
                )

                sendContactToDuplicates(duplicateAdsContactDomainModel)
            }
        }

    private suspend fun sendContactToDuplicates(
        duplicateAdsContactDomainModel: List<ContactDomainModel>,
    ): Either<
        SendContactToDuplicateAdsUseCaseError,
        SendContactToDuplicateAdsUseCaseSuccess,
        > {
        // Counts the sends that returned Left, for the all-failed check after the loop.
        var failedCount = 0

        duplicateAdsContactDomainModel.forEach { contactDomainModel ->
            when (
                val sendDuplicateAdsContactMessage =
                    sendContactMessageWithLoginUseCase.sendContactMessageWithLogin(
                        contactDomainModel,
                    )
            ) {
                is Either.Left -> {
                    // A failure only increments the counter and logs the error. The remaining ads
                    // are still sent.
                    failedCount++
                    Timber.e(
                        sendDuplicateAdsContactMessage.value.error,
                        "Error sending contact message to duplicate ad",
                    )
                }

                is Either.Right -> Unit
            }
        }

        // Example: with 3 models, 3 failures give CannotSendAnyDuplicateAdContact, while 2
        // failures give AtLeastOneDuplicateAdContactSent. If the mapper returns an empty list, 0
        // == 0 also gives the error.
        return if (failedCount == duplicateAdsContactDomainModel.size) {
            Either.Left(
                SendContactToDuplicateAdsUseCaseError.CannotSendAnyDuplicateAdContact,
            )
        } else {
            Either.Right(
                SendContactToDuplicateAdsUseCaseSuccess.AtLeastOneDuplicateAdContactSent,
            )
        }
    }
}
