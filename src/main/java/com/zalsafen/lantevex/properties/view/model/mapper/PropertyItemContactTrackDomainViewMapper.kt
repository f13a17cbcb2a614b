/*
 * Builds the contact tracking model for a property item and the page the contact starts from. The
 * property key goes through PropertyKeyDomainViewMapper. Price, client and purchase details are
 * copied from the item, and the location and publisher identifiers come from its tracking data.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType

class PropertyItemContactTrackDomainViewMapper(
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper
) {

    /**
     * Builds the contact tracking model. features is always null and recommendationId and position
     * always empty here.
     */
    fun map(
        propertyItem: PropertyItemDomainModel,
        pageType: ContactPageType
    ): ContactTrackModel {
        // A city equal to LocationLevelDomainModel.City.any() is sent as null, so only a specific
        // city reaches the tracking model; province is passed as it is.
        val city = propertyItem.tracking.city
        val propertyKeyPresentationModel = propertyKeyDomainViewMapper.map(
            propertyKey = propertyItem.propertyKey
        )
        // sellType is derived from the same purchaseType that is also passed on unchanged, and
        // price takes the amount inside the item's price object.
        return ContactTrackModel(
            propertyKeyPresentationModel = propertyKeyPresentationModel,
            promotionId = propertyItem.promotionId,
            price = propertyItem.price.price,
            clientType = propertyItem.clientType,
            purchaseType = propertyItem.purchaseType,
            isProSellHouse = propertyItem.isProSellHouse,
            features = null,
            categoryType = propertyItem.categoryType,
            city = city.takeUnless { it == LocationLevelDomainModel.City.any() },
            province = propertyItem.tracking.province,
            phone = propertyItem.phone,
            adPublisherId = propertyItem.tracking.adPublisherId,
            realEstateAdId = propertyItem.tracking.realEstateAdId,
            publisherId = propertyItem.tracking.publisherId,
            recommendationId = "",
            sellType = propertyItem.purchaseType.toSellType(),
            fromPage = pageType,
            position = "",
            packType = propertyItem.tracking.packType
        )
    }
}
