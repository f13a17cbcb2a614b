/*
 * Sends one contact message to each of several duplicate ads and folds the outcomes into a single
 * Either. With no property ids it returns a success at once. Otherwise it looks up user info for
 * the contact's type and lets the mapper build a list of contact models from the contact, that
 * info and the ids. Each model then goes through the login-aware send use case in turn. Failures
 * are logged and counted, not returned, so the caller learns only whether at least one send got
 * through.
 */
package com.zalsafen.lantevex.contact.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.contact.domain.mapper.DuplicateAdsContactDomainModelMapper
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import timber.log.Timber

class SendContactToDuplicateAdsUseCase(
    private val sendContactMessageWithLoginUseCase: SendContactMessageWithLoginUseCase,
    private val duplicateAdsContactDomainModelMapper: DuplicateAdsContactDomainModelMapper,
    private val getContactUserDataUseCase: GetContactUserDataUseCase,
) : UseCase() {

    suspend fun sendContactMessageToDuplicateAds(
        contactDomainModel: ContactDomainModel,
        duplicateAdsPropertyId: List<String>
    ): Either<SendContactToDuplicateAdsUseCaseError, SendContactToDuplicateAdsUseCaseSuccess> {
        return execute {
            // An empty id list skips both the user-info lookup and the mapper.
            if (duplicateAdsPropertyId.isEmpty()) {
                SendContactToDuplicateAdsUseCaseSuccess.EmptyDuplicateAdsPropertyId.right()
            } else {
                duplicateAdsContactDomainModelMapper.map(
                    contactDomainModel,
                    getContactUserDataUseCase.getContactUserInfo(contactDomainModel.type),
                    duplicateAdsPropertyId
                ).sendContactToDuplicates()
            }
        }
    }

    private suspend fun List<ContactDomainModel>.sendContactToDuplicates(): Either<SendContactToDuplicateAdsUseCaseError, SendContactToDuplicateAdsUseCaseSuccess> {
        var errors = 0
        // Sends run one after another, and the success branch of fold does nothing.
        forEach { contactDomainModel ->
            sendContactMessageWithLoginUseCase.sendContactMessageWithLogin(contactDomainModel)
                .fold({
                    errors += 1
                    Timber.e(it.error, "Error sending contact message to duplicate ad")
                }, {})
        }
        // Only fails when every single contact could not be sent
        return if (errors == size) {
            SendContactToDuplicateAdsUseCaseError.CannotSendAnyDuplicateAdContact.left()
        } else {
            SendContactToDuplicateAdsUseCaseSuccess.AtLeastOneDuplicateAdContactSent.right()
        }
    }
}
