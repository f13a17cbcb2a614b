/*
 * Sends a one-click contact message and gathers what the caller needs afterwards: the favorite id,
 * whether the send happened in office hours, agency details and duplicate ads. The public execute
 * reads the feature flag from ContactRepository and returns a Left without contacting anyone when
 * it is off. When the flag is on, sendContactGettingDuplicateAds sends the message first, then
 * runs the agency lookup and the duplicate-ads lookup one after the other. Those two lookups fall
 * back to partial or empty values instead of failing, while a throw anywhere else becomes
 * CannotSentOneClickContact.
 */
package com.fenlelia.lantevex.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.domain.model.DuplicateAdDomainModel
import com.fenlelia.lantevex.domain.model.OneClickAgencyExtraInfoDomainModel
import com.fenlelia.lantevex.domain.model.OneClickContactSentDomainModel
import com.fenlelia.lantevex.domain.repository.ContactRepository
import com.fenlelia.realestate.core.utils.REDateUtils
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.usecase.SendContactMessageWithLoginUseCase
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase

class OneClickContactUseCase(
    private val contactRepository: ContactRepository,
    private val sendContactMessageWithLoginUseCase: SendContactMessageWithLoginUseCase,
    private val getDuplicateAdsUseCase: GetDuplicateAdsUseCase,
    private val getSinglePropertyDetailUseCase: GetSinglePropertyDetailUseCase,
    private val reDateUtils: REDateUtils
) : UseCase() {

    suspend fun execute(
        contactDomainModel: ContactDomainModel,
        agencyPhoneNumber: String?
    ): Either<OneClickContactSentError, OneClickContactSentDomainModel> = execute {
        try {
            if (contactRepository.isOneClickContactMessageEnabled()) {
                // isOfficeHour() is evaluated here, before the send starts, so the result reflects
                // the time the request began rather than when it finished.
                sendContactGettingDuplicateAds(
                    contactDomainModel,
                    isOfficeHour(),
                    agencyPhoneNumber
                )
            } else {
                Either.Left(OneClickContactSentError.OneClickContactMessageDisabled)
            }
        } catch (exception: Throwable) {
            Either.Left(OneClickContactSentError.CannotSentOneClickContact(exception))
        }
    }

    private suspend fun sendContactGettingDuplicateAds(
        contactDomainModel: ContactDomainModel,
        isOfficeHour: Boolean,
        agencyPhoneNumber: String?
    ): Either.Right<OneClickContactSentDomainModel> = execute {
        // The message is sent before any lookup, so a throw here skips both lookups and no result
        // model is built.
        val contactResult = sendContactMessageWithLoginUseCase.sendContactMessageWithLogin(
            contactDomainModel
        )

        // Null when the send result carries no favoriteInfo, and that null is passed on unchanged.
        val idFavorite = contactResult.favoriteInfo?.favoriteId

        val agencyExtraInfo = getAgencyExtraInfo(
            contactDomainModel.property,
            agencyPhoneNumber
        )

        val duplicateAds = getDuplicateAds(contactDomainModel.property.propertyId)

        Either.Right(
            OneClickContactSentDomainModel(
                idFavorite,
                isOfficeHour,
                agencyExtraInfo,
                duplicateAds
            )
        )
    }

    private suspend fun getAgencyExtraInfo(
        propertyKey: PropertyKeyDomainModel,
        agencyPhoneNumber: String?
    ): OneClickAgencyExtraInfoDomainModel {
        // A failed detail lookup is not fatal: the fallback keeps the caller's phone number with a
        // null name and logo, so the contact still counts as sent.
        return try {
            val propertyRequest = PropertyRequestDomainModel.Standard(
                propertyKey = propertyKey
            )

            val property = getSinglePropertyDetailUseCase.execute(propertyRequest)

            OneClickAgencyExtraInfoDomainModel(
                property.agencyName,
                property.agencyLogo,
                agencyPhoneNumber
            )
        } catch (throwable: Throwable) {
            OneClickAgencyExtraInfoDomainModel(
                null,
                null,
                agencyPhoneNumber
            )
        }
    }

    /**
     * A Left from the duplicate-ads use case is folded into an empty list, so a lookup that
     * returns an error never fails the contact.
     */
    private suspend fun getDuplicateAds(propertyId: String): List<DuplicateAdDomainModel> = execute {
        getDuplicateAdsUseCase.getDuplicateAds(propertyId = propertyId).fold(
            { emptyList() },
            { it }
        )
    }

    private fun isOfficeHour(): Boolean {
        // The zone is fixed to Europe/Madrid, so the check gives the same answer whatever the
        // device's own time zone is.
        val currentTimeInSpain = reDateUtils.getCurrentTime("Europe/Madrid")
        return reDateUtils.isWithinTimeAndDayRange(
            currentTime = currentTimeInSpain,
            openingTime = REDateUtils.DEFAULT_OFFICE_OPENING_TIME
        )
    }
}
