/*
 * Models a tapped map marker as a sealed choice of single property or promotion, so a when over it
 * is checked for exhaustiveness.
 */
package com.zalsafen.lantevex.map.view.model

import com.zalsafen.lantevex.map.domain.model.PoiType
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

/**
 * Promotion derives property from its list: prices 300, 250 and 400 give the 250 one, and an empty
 * list makes first() throw.
 */
sealed class MarkerClickableUiModel(open val property: PropertyItemDomainModel, open val poiType: PoiType) {
    data class Property(override val property: PropertyItemDomainModel, override val poiType: PoiType) :
        MarkerClickableUiModel(
            property,
            poiType,
        )

    // The marker shows the cheapest property of the promotion
    data class Promotion(val properties: List<PropertyItemDomainModel>, override val poiType: PoiType) :
        MarkerClickableUiModel(
            properties.minByOrNull { it.price.price } ?: properties.first(),
            poiType,
        )
}
