/*
 * Turns one recommendation into the contact bar shown on a recommended card, always as a
 * phone-and-message bar whose two buttons are built from the item's phone. Most of the work is
 * filling the tracking model: a missing string becomes empty and a missing price becomes 0. The
 * client type is professional only when the agency id is non-blank. adPublisherId becomes null
 * when that id is not numeric, while clientId keeps the raw id. The caller supplies the
 * recommender position, whose position value goes into tracking, and may override the page type,
 * which defaults to the detail page. Premium, advanced and pack values are fixed to their off
 * settings.
 */
package com.fenlelia.lantevex.recommendations.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationDomainModel
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactButton
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PackType
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

/**
 * Holds no fields, so one instance can serve any number of calls and the result depends only on
 * the arguments.
 */
class RecommendationDomainContactBarPresentationMapper {

    /**
     * Always returns PhoneAndMessage; the number is carried by the phone button and the tracking
     * model.
     */
    fun map(
        item: RecommendationDomainModel,
        recommenderPosition: RecommenderPosition,
        contactPageType: ContactPageType = ContactPageType.Detail
    ): ContactBarPresentationModel = ContactBarPresentationModel.PhoneAndMessage(
        contactTrack = ContactTrackModel(
            propertyKeyPresentationModel = PropertyKeyPresentationModel(
                item.propertyId ?: "",
                item.transaction.type
            ),
            promotionId = item.promotionId ?: "",
            price = item.transaction.price ?: 0,
            clientType = if (item.agency?.id?.isNotBlank() == true) ClientType.PROFESSIONAL
            else ClientType.PRIVATE,
            purchaseType = if (item.propertyType is CategoryType.New) {
                // Only a CategoryType.New item counts as new housing, and sellType below repeats
                // the same test. A New item therefore gets NEW_HOUSING with NEW_CONSTRUCTION, and
                // any other category gets SECOND_HAND in both fields.
                PurchaseType.NEW_HOUSING
            } else {
                PurchaseType.SECOND_HAND
            },
            isProSellHouse = false,
            features = null,
            categoryType = item.propertyType,
            city = item.location?.level2Id?.takeIf { it.isNotBlank() }?.let {
                // A City is built only for a non-blank level2Id. Like the province, it goes
                // through toIntOrDefault, so a non-numeric id gives the default.
                LocationLevelDomainModel.City(
                    name = item.location?.level2Name ?: "",
                    id = it.toIntOrDefault(),
                    zone = item.zone ?: ""
                )
            },
            province = LocationLevelDomainModel.Province(
                item.location?.level2Name ?: "",
                item.location?.level2Id.toIntOrDefault()
            ),
            phone = item.phone ?: "",
            adPublisherId = item.agency?.id?.toLongOrNull(),
            fromPage = contactPageType,
            realEstateAdId = item.realEstateAdId,
            publisherId = item.agency?.publisherId?.ifBlank { null },
            position = recommenderPosition.position,
            sellType = if (item.propertyType is CategoryType.New) SellType.NEW_CONSTRUCTION
            else SellType.SECOND_HAND,
            packType = PackType.NoPack
        ),
        ogtContent = null,
        displayType = ContactBarDisplayType.RecommendedCard,
        isPremiumAd = false,
        isAdvancedAd = false,
        agencyReference = "",
        clientId = item.agency?.id.orEmpty(),
        contactButtonPhone = ContactButton.Phone(false, item.phone.orEmpty()),
        contactButtonMessage = ContactButton.Message(false),
    )
}
