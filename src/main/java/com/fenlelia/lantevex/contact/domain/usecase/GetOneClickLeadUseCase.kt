/*
 * Builds the confirmation data shown after a one-click lead: the favourite id, whether it is
 * currently office time, the agency name, logo and phone, and the ads duplicating the property.
 * Execute calls getFavorite, getAgencyExtraInfo, isOfficeHour and getDuplicateAds one after
 * another. A throwable from the favourite lookup or the office-hour check turns the whole result
 * into CannotSentOneClickLead. A failed property detail lookup only leaves the agency fields null,
 * and a duplicate-ads error only yields an empty list.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.DuplicateAdDomainModel
import com.fenlelia.lantevex.contact.domain.model.FavoriteInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.OneClickAgencyExtraInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.OneClickContactSentDomainModel
import com.fenlelia.lantevex.favorite.icon.domain.usecase.GetFavoriteByPropertyIdUseCase
import com.fenlelia.realestate.core.utils.REDateUtils
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase

class GetOneClickLeadUseCase(
    private val getDuplicateAdsUseCase: GetDuplicateAdsUseCase,
    private val getSinglePropertyDetailUseCase: GetSinglePropertyDetailUseCase,
    private val reDateUtils: REDateUtils,
    private val getFavoriteByPropertyIdUseCase: GetFavoriteByPropertyIdUseCase
) : UseCase() {

    /**
     * agencyPhoneNumber is passed through untouched into the agency info, even when the property
     * detail lookup fails.
     */
    suspend fun execute(contactDomainModel: ContactDomainModel, agencyPhoneNumber: String?): Either<OneClickLeadError, OneClickContactSentDomainModel> =
        execute {
            try {
                val favoriteInfo = getFavorite(contactDomainModel)
                val agencyExtraInfo = getAgencyExtraInfo(contactDomainModel.property, agencyPhoneNumber)

                Either.Right(
                    OneClickContactSentDomainModel(
                        favoriteInfo?.favoriteId,
                        isOfficeHour(),
                        agencyExtraInfo,
                        getDuplicateAds(contactDomainModel.property.propertyId)
                    )
                )
            } catch (e: Throwable) {
                Either.Left(OneClickLeadError.CannotSentOneClickLead(e))
            }
        }

    private suspend fun getFavorite(contactDomainModel: ContactDomainModel): FavoriteInfoDomainModel? {
        // A null lookup result means the property is not a favourite, so execute gets a null
        // favoriteId; favoriteCount is copied here but execute uses only the id.
        return getFavoriteByPropertyIdUseCase.execute(contactDomainModel.property)?.let { data ->
            FavoriteInfoDomainModel(data.favoriteId, data.favoriteCount)
        }
    }

    private suspend fun getAgencyExtraInfo(propertyKey: PropertyKeyDomainModel, agencyPhoneNumber: String?): OneClickAgencyExtraInfoDomainModel =
        try {
            val propertyDomainModel = getSinglePropertyDetailUseCase.execute(PropertyRequestDomainModel.Standard(propertyKey))

            OneClickAgencyExtraInfoDomainModel(
                propertyDomainModel.agencyName,
                propertyDomainModel.agencyLogo,
                agencyPhoneNumber
            )
        } catch (e: Throwable) {
            // Name and logo fall back to null while the caller's phone number is kept, so a detail
            // failure never fails the lead itself.
            OneClickAgencyExtraInfoDomainModel(
                null,
                null,
                agencyPhoneNumber
            )
        }

    private suspend fun getDuplicateAds(propertyId: String): List<DuplicateAdDomainModel> {
        return execute {
            // Both a Left and a Right holding null become an empty list.
            getDuplicateAdsUseCase.getDuplicateAds(propertyId).fold(
                { emptyList() },
                { it.orEmpty() }
            )
        }
    }

    private fun isOfficeHour(): Boolean {
        // The time is requested for the Europe/Madrid zone, and the day and hour range test is
        // left to REDateUtils.
        val currentTime = reDateUtils.getCurrentTime("Europe/Madrid")
        return reDateUtils.isWithinTimeAndDayRange(currentTime, REDateUtils.DEFAULT_OFFICE_OPENING_TIME)
    }
}
