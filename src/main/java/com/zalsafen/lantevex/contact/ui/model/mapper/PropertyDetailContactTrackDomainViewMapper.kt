/*
 * Builds the tracking model for a contact made from a property detail. Most fields are copied
 * straight from the detail or its tracking part, while the property key goes through the injected
 * mapper. Page type and button position are fixed values rather than read from the detail.
 */
package com.zalsafen.lantevex.contact.ui.model.mapper

import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackPosition
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType

class PropertyDetailContactTrackDomainViewMapper(private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper) {

    fun map(
        propertyDetail: PropertyDetailDomainModel
    ): ContactTrackModel {
        val propertyKey = propertyKeyDomainViewMapper.map(propertyDetail.propertyKey)

        val promotionId = propertyDetail.promotionId.toString()

        // Only the plain price value from the price object is tracked.
        val price = propertyDetail.price.price

        val clientType = propertyDetail.clientType
        val purchaseType = propertyDetail.purchaseType
        val isProSellHouse = propertyDetail.isProSellHouse

        // Each extra contributes the name of its feature, keeping list order.
        val featuresExtra = propertyDetail.featuresExtra.map { it.feature.name }

        val categoryType = propertyDetail.categoryType

        val city = propertyDetail.tracking.city
        val province = propertyDetail.tracking.province

        // A missing phone or number gives an empty string rather than null.
        val phone = propertyDetail.phone?.number.orEmpty()

        val adPublisherId = propertyDetail.tracking.adPublisherId
        // Fixed to Detail for every result of this mapper.
        val pageType = ContactPageType.Detail

        val realEstateAdId = propertyDetail.tracking.realEstateAdId
        val publisherId = propertyDetail.tracking.publisherId

        // Sell type comes from converting the purchase type with toSellType.
        val sellType = propertyDetail.purchaseType.toSellType()
        val packType = propertyDetail.tracking.packType

        // Every contact tracked here is credited to the fixed button position, as text.
        val position = ContactTrackPosition.FIXED_BUTTON.toString()

        return ContactTrackModel(
            propertyKeyPresentationModel = propertyKey,
            promotionId = promotionId,
            price = price,
            clientType = clientType,
            purchaseType = purchaseType,
            isProSellHouse = isProSellHouse,
            features = featuresExtra,
            categoryType = categoryType,
            city = city,
            province = province,
            phone = phone,
            adPublisherId = adPublisherId,
            fromPage = pageType,
            realEstateAdId = realEstateAdId,
            publisherId = publisherId,
            position = position,
            sellType = sellType,
            packType = packType
        )
    }
}
