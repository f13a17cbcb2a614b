/*
 * Sends a one-click lead and then gathers follow-up data for the result screen: a favorite id,
 * agency name and logo, whether the current time counts as office hours, and any duplicate ads.
 * The send runs first, so the follow-up lookups happen only after it returns. Favorite,
 * agency-detail and duplicate-ad failures fall back to null, null fields or an empty list. Any
 * other throw inside the block, including one from the send, becomes CannotSendOneClickLeadError.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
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

class SendOneClickLeadUseCase(
    private val contactRepository: ContactRepository,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val getDuplicateAdsUseCase: GetDuplicateAdsUseCase,
    private val getSinglePropertyDetailUseCase: GetSinglePropertyDetailUseCase,
    private val reDateUtils: REDateUtils
) : UseCase() {

    /**
     * Runs the send and the four lookups in order and builds a Right result, or a Left that wraps
     * the caught throwable.
     */
    suspend fun execute(
        contactDomainModel: ContactDomainModel,
        agencyPhoneNumber: String?
    ): Either<SendOneClickLeadError, OneClickContactSentDomainModel> = execute {
        try {
            // If this throws, none of the lookups below run and the caller gets
            // CannotSendOneClickLeadError.
            contactRepository.sendContact(contactDomainModel)
            // Null when adding the favorite returned Left, or Right with no favorite.
            val favoriteId = addFavorite(contactDomainModel)?.favoriteId
            val agencyExtraInfo = getAgencyExtraInfo(contactDomainModel.property, agencyPhoneNumber)
            val isOfficeHour = isOfficeHour()
            val duplicateAds = getDuplicateAds(contactDomainModel.property.propertyId)

            val oneClickContactSentDomainModel = OneClickContactSentDomainModel(
                favoriteId = favoriteId,
                isOfficeHour = isOfficeHour,
                oneClickAgencyExtraInfoDomainModel = agencyExtraInfo,
                duplicateAds = duplicateAds
            )
            oneClickContactSentDomainModel.right()
        } catch (e: Throwable) {
            SendOneClickLeadError.CannotSendOneClickLeadError(e).left()
        }
    }

    /**
     * A Left maps to null, as does a Right holding null. Otherwise the id and count are copied
     * into a FavoriteInfoDomainModel.
     */
    private suspend fun addFavorite(contactDomainModel: ContactDomainModel): FavoriteInfoDomainModel? =
        addFavoriteUseCase.addFavorite(contactDomainModel.property, contactDomainModel.promotionId)
            .fold(
                ifLeft = { null },
                ifRight = { it?.let { favorite -> FavoriteInfoDomainModel(favorite.favoriteId, favorite.favoriteCount) } }
            )

    /**
     * A failed detail lookup yields null name and logo instead of failing the lead. The caller's
     * phone number is kept in both branches.
     */
    private suspend fun getAgencyExtraInfo(
        propertyKey: PropertyKeyDomainModel,
        agencyPhoneNumber: String?
    ): OneClickAgencyExtraInfoDomainModel =
        try {
            val propertyRequest = PropertyRequestDomainModel.Standard(propertyKey)
            val propertyDetail = getSinglePropertyDetailUseCase.execute(propertyRequest)
            OneClickAgencyExtraInfoDomainModel(
                name = propertyDetail.agencyName,
                logo = propertyDetail.agencyLogo,
                phoneNumber = agencyPhoneNumber
            )
        } catch (e: Throwable) {
            OneClickAgencyExtraInfoDomainModel(
                name = null,
                logo = null,
                phoneNumber = agencyPhoneNumber
            )
        }

    /**
     * A Left and a Right holding null both give an empty list, so the result is never null.
     */
    private suspend fun getDuplicateAds(propertyId: String): List<DuplicateAdDomainModel> = execute {
        getDuplicateAdsUseCase.getDuplicateAds(propertyId).fold(
            ifLeft = { emptyList() },
            ifRight = { it.orEmpty() }
        )
    }

    /**
     * Takes the current time in the Europe/Madrid zone and checks it against
     * REDateUtils.DEFAULT_OFFICE_OPENING_TIME.
     */
    private fun isOfficeHour(): Boolean {
        val timeNow = reDateUtils.getCurrentTime("Europe/Madrid")
        return reDateUtils.isWithinTimeAndDayRange(timeNow, REDateUtils.DEFAULT_OFFICE_OPENING_TIME)
    }
}
