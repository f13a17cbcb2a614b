/*
 * Sends a one-click lead contact and then gathers what the confirmation needs: the created
 * favorite, agency details, whether it is office hours, and duplicate listings. Sending and saving
 * the contact come first, and any exception thrown inside the try turns the whole call into a
 * CannotSendOneClickLeadError. The later lookups are softer: a Left from the favorite or
 * duplicate-ads use case becomes null or an empty list. A failed property detail lookup still
 * returns the caller's phone number. The helpers share no state; each reads only the contact
 * model, its property key or the clock.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.DuplicateAdDomainModel
import com.fenlelia.lantevex.contact.domain.model.FavoriteInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.OneClickAgencyExtraInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.OneClickContactSentDomainModel
import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteUseCase
import com.fenlelia.realestate.core.utils.REDateUtils
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase

class SendOneClickLeadMessageUseCase(
    private val contactRepository: ContactRepository,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val getDuplicateAdsUseCase: GetDuplicateAdsUseCase,
    private val getSinglePropertyDetailUseCase: GetSinglePropertyDetailUseCase,
    private val reDateUtils: REDateUtils
) : UseCase() {

    suspend fun execute(
        contactDomainModel: ContactDomainModel,
        agencyPhoneNumber: String?
    ): Either<SendOneClickLeadMessageError, OneClickContactSentDomainModel> = execute {
        try {
            // Order matters here: user data is saved only after sendContact returns, so a send
            // that throws leaves nothing saved.
            contactRepository.sendContact(contactDomainModel)
            contactRepository.saveContactUserData(contactDomainModel)

            // A Left from the favorite use case still yields a successful result, just with a null
            // favoriteId.
            val favoriteId = addFavorite(contactDomainModel)?.favoriteId

            val oneClickAgencyExtraInfo =
                getAgencyExtraInfo(contactDomainModel.property, agencyPhoneNumber)

            // The clock is read at this point, after the contact and detail calls have finished,
            // not when execute began.
            val isOfficeHour = isOfficeHour()
            val duplicateAds = getDuplicateAds(contactDomainModel.property.propertyId)

            Either.Right(
                OneClickContactSentDomainModel(
                    favoriteId = favoriteId,
                    isOfficeHour = isOfficeHour,
                    oneClickAgencyExtraInfoDomainModel = oneClickAgencyExtraInfo,
                    duplicateAds = duplicateAds
                )
            )
        } catch (e: Throwable) {
            Either.Left(SendOneClickLeadMessageError.CannotSendOneClickLeadError(e))
        }
    }

    private suspend fun addFavorite(
        contactDomainModel: ContactDomainModel
    ): FavoriteInfoDomainModel? {

        // A Right holding null gives null as well, the same outcome as a Left.
        return when (val either = addFavoriteUseCase.addFavorite(
            contactDomainModel.property,
            contactDomainModel.promotionId
        )) {
            is Either.Right -> either.value?.let {
                FavoriteInfoDomainModel(
                    it.favoriteId,
                    it.favoriteCount
                )
            }
            is Either.Left -> null
        }
    }

    private suspend fun getAgencyExtraInfo(
        propertyKeyDomainModel: PropertyKeyDomainModel,
        agencyPhoneNumber: String?
    ): OneClickAgencyExtraInfoDomainModel {
        // Any failure of the detail lookup is caught here. The result then has a null name and
        // logo but still carries agencyPhoneNumber, so this helper never throws to the caller.
        return try {
            val property = getSinglePropertyDetailUseCase.execute(
                PropertyRequestDomainModel.Standard(propertyKeyDomainModel)
            )

            OneClickAgencyExtraInfoDomainModel(
                name = property.agencyName,
                logo = property.agencyLogo,
                phoneNumber = agencyPhoneNumber
            )
        } catch (e: Throwable) {
            OneClickAgencyExtraInfoDomainModel(
                name = null,
                logo = null,
                phoneNumber = agencyPhoneNumber
            )
        }
    }

    private suspend fun getDuplicateAds(propertyId: String): List<DuplicateAdDomainModel> = execute {
        // Both a Right with a null list and a Left collapse to an empty list, so the result never
        // holds null duplicates.
        when (val duplicateAds = getDuplicateAdsUseCase.getDuplicateAds(propertyId)) {
            is Either.Right -> duplicateAds.value.orEmpty()
            is Either.Left -> listOf()
        }
    }

    private fun isOfficeHour(
    ): Boolean {
        // The current time is taken for the fixed Europe/Madrid zone and checked against
        // REDateUtils.DEFAULT_OFFICE_OPENING_TIME, so every caller uses the same zone.
        return reDateUtils.isWithinTimeAndDayRange(
            currentTime = reDateUtils.getCurrentTime("Europe/Madrid"),
            range = REDateUtils.DEFAULT_OFFICE_OPENING_TIME
        )
    }
}
