/*
 * Flattens a recommended property into the ContactTrackModel used for contact tracking. The
 * property key is converted through PropertyKeyDomainViewMapper, while the price, client, purchase
 * and category fields and the phone are copied as they are. The city and publisher id come from
 * the item's tracking data.
 */
package com.zalsafen.lantevex.recommender.ui.model.mapper

import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper

class PropertyDetailRecommendationsContactTrackDomainViewMapper(
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper
) {

    fun map(propertyItem: PropertyItemDomainModel): ContactTrackModel {
        val tracking = propertyItem.tracking
        val perfectPlanCityName = tracking.city
        return ContactTrackModel(
            propertyKeyDomainViewMapper.map(propertyItem.propertyKey),
            propertyItem.promotionId,
            propertyItem.price.price,
            propertyItem.clientType,
            propertyItem.purchaseType,
            propertyItem.isProSellHouse,
            null,
            propertyItem.categoryType,
            if (perfectPlanCityName == LocationLevelDomainModel.City.any()) {
                // A city equal to LocationLevelDomainModel.City.any() is sent as null, so only a
                // specific city reaches the model.
                null
            } else {
                perfectPlanCityName
            },
            propertyItem.phone,
            "",
            publisherId = tracking.publisherId
        )
    }
}
