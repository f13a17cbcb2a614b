/*
 * Turns one recommendation into a phone-and-message contact bar for a recommended card, with a
 * tracking model that carries the property key, price, client type, location and recommender
 * position. The agency's publisherId decides the advertiser side. If it is null or blank, the
 * contact is private and advertiserId and origen are null; otherwise it is professional. The
 * property type decides both purchase type and sell type: New maps to new housing or new
 * construction, and every other type maps to second hand. The mapper keeps no state, so map can be
 * called for each item in any order.
 */
package com.fenlelia.lantevex.properties.recommendations.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.presentation.model.ContactBarDisplayType
import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.fenlelia.lantevex.contact.presentation.model.ContactButton
import com.fenlelia.lantevex.contact.presentation.model.ContactTrackModel
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationDomainModel
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PackType
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

class RecommendationDomainContactBarPresentationMapper {

    fun map(
        item: RecommendationDomainModel,
        recommenderPosition: RecommenderPosition
    ): ContactBarPresentationModel {
        val propertyKeyPresentationModel = PropertyKeyPresentationModel(
            propertyId = item.propertyId.orEmpty(),
            transactionType = item.transaction.type
        )
        val promotionId = item.promotionId.orEmpty()
        // A missing price is tracked as 0, not null.
        val price = item.transaction.price ?: 0
        val publisherId = item.agency?.publisherId
        // clientType, isProfesional and origen all use the same blank check on publisherId, so
        // they always agree: null, "" or "  " give PRIVATE, false and null.
        val clientType =
            if (publisherId.isNullOrBlank()) ClientType.PRIVATE else ClientType.PROFESSIONAL
        val purchaseType =
            if (item.propertyType is CategoryType.New) PurchaseType.NEW_HOUSING else PurchaseType.SECOND_HAND
        val isProfesional = !publisherId.isNullOrBlank()
        val categoryType = item.propertyType
        val level2Id = item.location?.level2Id
        val level2Name = item.location?.level2Name.orEmpty()
        // A city is built only when level2Id has non-blank text; it reuses the level-2 name and
        // takes the zone as districtId.
        val city = level2Id?.takeIf { it.isNotBlank() }?.let {
            LocationLevelDomainModel.City(
                name = level2Name,
                id = it.toIntOrDefault(),
                districtId = item.zone.orEmpty()
            )
        }
        // Unlike city, the province is always built from the same level-2 name and id, even when
        // level2Id is null.
        val province = LocationLevelDomainModel.Province(
            name = level2Name,
            id = level2Id.toIntOrDefault()
        )
        val phone = item.phone.orEmpty()
        val contactId = item.id
        // A non-numeric id gives null here. For example, publisherId "123" yields 123L, while
        // "abc" still counts as PROFESSIONAL but has no advertiserId.
        val advertiserId = publisherId?.toLongOrNull()
        val realEstateId = item.realEstateAdId
        val origen = if (publisherId.isNullOrBlank().not()) {
            item.agency?.publisherId
        } else {
            null
        }
        val positionSource = recommenderPosition.position
        val sellType = if (item.propertyType is CategoryType.New) {
            SellType.NEW_CONSTRUCTION
        } else {
            SellType.SECOND_HAND
        }
        // zip, page type Detail and pack type NoPack are the same for every recommendation.
        val contactTrackModel = ContactTrackModel(
            propertyKeyPresentationModel = propertyKeyPresentationModel,
            promotionId = promotionId,
            price = price,
            clienType = clientType,
            purchaseType = purchaseType,
            isProfessional = isProfesional,
            zip = null,
            categoryType = categoryType,
            city = city,
            province = province,
            phone = phone,
            contactId = contactId,
            advertiserId = advertiserId,
            pageType = ContactPageType.Detail,
            realEstateId = realEstateId,
            origen = origen,
            positionSource = positionSource,
            sellType = sellType,
            packType = PackType.NoPack
        )
        // The bar is always shown as a recommended card, not owned by the user, not anonymous and
        // without an agency logo; a missing agency gives an empty agencyId.
        val displayType = ContactBarDisplayType.RecommendedCard
        val isMine = false
        val isAnonymusAdvertiser = false
        val agencyId = item.agency?.id.orEmpty()
        // The phone number is also used as the phone button's trackingName.
        val phoneButton = ContactButton.Phone(
            showBubble = false,
            trackingName = phone
        )
        val messageButton = ContactButton.Message(showBubbleBadge = false)
        return ContactBarPresentationModel.PhoneAndMessage(
            contactTrackModel = contactTrackModel,
            agencyLogo = null,
            displayType = displayType,
            isMine = isMine,
            isAnonymus = isAnonymusAdvertiser,
            agencyId = agencyId,
            phone = phoneButton,
            message = messageButton
        )
    }
}
