/*
 * Builds the contact tracking model for a recommendation mini card by copying fields from the
 * property item and its tracking block. The property key goes through PropertyKeyDomainViewMapper,
 * and the calling page is passed through as fromPage. A mini card has no value for features or
 * position, so it sends null and an empty string. The city is the only field whose value is
 * changed.
 */
package com.zalsafen.lantevex.recommender.ui.model.mapper

import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType

class PropertyMiniCardContactTrackDomainViewMapper(
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper
) {
    fun map(
        propertyItem: PropertyItemDomainModel,
        fromPage: ContactPageType
    ): ContactTrackModel {
        // Read once so that the comparison and the value put into the model come from the same
        // city.
        val city = propertyItem.tracking.city
        val properKey = propertyKeyDomainViewMapper.map(propertyItem.propertyKey)
        return ContactTrackModel(
            propertyKeyPresentationModel = properKey,
            promotionId = propertyItem.promotionId,
            price = propertyItem.price.price,
            clientType = propertyItem.clientType,
            purchaseType = propertyItem.purchaseType,
            isProSellHouse = propertyItem.isProSellHouse,
            features = null,
            categoryType = propertyItem.categoryType,
            city = if (city == LocationLevelDomainModel.City.any()) {
                // A city equal to City.any() means no specific city, so tracking gets null instead
                // of that value.
                null
            } else {
                // Any specific city is passed through unchanged.
                city
            },
            province = propertyItem.tracking.province,
            phone = propertyItem.phone,
            adPublisherId = propertyItem.tracking.adPublisherId,
            fromPage = fromPage,
            realEstateAdId = propertyItem.tracking.realEstateAdId,
            publisherId = propertyItem.tracking.publisherId,
            position = "",
            sellType = propertyItem.purchaseType.toSellType(),
            packType = propertyItem.tracking.packType
        )
    }
}
