/*
 * Sends a one-click lead for a property, then gathers what the confirmation needs: the new
 * favourite id, whether it is office hours in Madrid, the agency's name and logo, and ads that
 * duplicate the property. The contact is sent first, so if it throws, none of the other lookups
 * run. Adding the favourite falls back to null and the duplicate-ads lookup falls back to an empty
 * list when they return a Left. The agency lookup falls back to null name and logo when it throws.
 */
package com.fenlelia.lantevex.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.lantevex.domain.model.DuplicateAdDomainModel
import com.fenlelia.lantevex.domain.model.OneClickAgencyExtraInfoDomainModel
import com.fenlelia.lantevex.domain.model.OneClickContactSentDomainModel
import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteUseCase
import com.fenlelia.realestate.core.utils.REDateUtils
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.FavoriteInfoDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase

class SendOneClickLeadUseCase(
    private val contactRepository: ContactRepository,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val getDuplicateAdsUseCase: GetDuplicateAdsUseCase,
    private val getSinglePropertyDetailUseCase: GetSinglePropertyDetailUseCase,
    private val reDateUtils: REDateUtils
) : UseCase() {

    suspend fun execute(
        contactDomainModel: ContactDomainModel,
        agencyPhoneNumber: String?
    ): Either<SendOneClickLeadError, OneClickContactSentDomainModel> {
        // Any Throwable from any step becomes CannotSendOneClickLeadError, including one thrown
        // after sendContact has already succeeded.
        return execute {
            try {
                contactRepository.sendContact(contactDomainModel)
                val favoriteResult = addFavorite(contactDomainModel)
                val agencyExtraInfo = getAgencyExtraInfo(contactDomainModel.property, agencyPhoneNumber)
                val isOfficeHour = isOfficeHour()
                val duplicateAds = getDuplicateAds(contactDomainModel.property.propertyId)
                // favoriteId is null when adding the favourite returned a Left.
                OneClickContactSentDomainModel(favoriteResult?.favoriteId, isOfficeHour, agencyExtraInfo, duplicateAds).right()
            } catch (t: Throwable) {
                SendOneClickLeadError.CannotSendOneClickLeadError(t).left()
            }
        }
    }

    private suspend fun addFavorite(contactDomainModel: ContactDomainModel): FavoriteInfoDomainModel? {
        val favoriteResult = addFavoriteUseCase.addFavorite(contactDomainModel.property, contactDomainModel.promotionId)
        // A Left is dropped and yields null. Only favoriteId from the result is read by execute,
        // although favoriteCount is copied too.
        return if (favoriteResult is arrow.core.Either.Right) {
            val favorite = favoriteResult.value
            FavoriteInfoDomainModel(favoriteId = favorite.favoriteId, favoriteCount = favorite.favoriteCount)
        } else {
            null
        }
    }

    private suspend fun getAgencyExtraInfo(
        propertyKey: PropertyKeyDomainModel,
        agencyCallPhone: String?,
    ): OneClickAgencyExtraInfoDomainModel {
        // If loading the property detail fails, the caller's phone number is still returned, with
        // agency name and logo set to null, so the lead result survives without branding.
        return try {
            val property = getSinglePropertyDetailUseCase.execute(
                request = PropertyRequestDomainModel.Standard(
                    propertyKey = propertyKey,
                ),
            )
            OneClickAgencyExtraInfoDomainModel(property.agencyName, property.agencyLogo, agencyCallPhone)
        } catch (t: Throwable) {
            OneClickAgencyExtraInfoDomainModel(agencyName = null, agencyLogoUrl = null, agencyCallPhone = agencyCallPhone)
        }
    }

    /**
     * A Left gives an empty list. A thrown exception is not caught here and reaches the catch in
     * execute.
     */
    private suspend fun getDuplicateAds(propertyAdId: String): List<DuplicateAdDomainModel> = execute {
        val duplicateAdsResult = getDuplicateAdsUseCase.getDuplicateAds(propertyAdId)
        if (duplicateAdsResult is arrow.core.Either.Right) {
            duplicateAdsResult.value
        } else {
            emptyList()
        }
    }

    private fun isOfficeHour(): Boolean {
        // The current time is taken in the Europe/Madrid zone and checked against
        // REDateUtils.DEFAULT_OFFICE_OPENING_TIME.
        val defaultTimeZone = "Europe/Madrid"
        val currentTime = reDateUtils.getCurrentTime(defaultTimeZone)
        return reDateUtils.isWithinTimeAndDayRange(currentTime, REDateUtils.DEFAULT_OFFICE_OPENING_TIME)
    }
}
