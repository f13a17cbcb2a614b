/*
 * Models the map marker the user last selected, together with its POI type, as either a single
 * property or a promotion that groups several properties. The shared `id` and `property` getters
 * branch on the case, so callers get one id and one representative property without checking the
 * type.
 */
package com.zalsafen.lantevex.map.view.model

import com.google.android.gms.maps.model.Marker
import com.zalsafen.lantevex.map.domain.model.PoiType
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

sealed class LastMarkerSelected(
    open val marker: Marker,
    open val poiType: PoiType
) {

    /**
     * A property is identified through its key's `propertyId`, and a promotion through its own
     * `promotionId`.
     */
    val id: String
        get() = when (this) {
            is Property -> propertyItem.propertyKey.propertyId
            is Promotion -> promotionId
        }

    // For a promotion, the cheapest of its properties
    val property: PropertyItemDomainModel
        get() = when (this) {
            is Property -> propertyItem
            is Promotion -> properties.minByOrNull {
                // Needs a non-empty `properties` list: with no items, `minByOrNull` returns null
                // and `first()` throws.
                it.price.price
            } ?: properties.first()
        }

    data class Promotion(
        override val marker: Marker,
        override val poiType: PoiType,
        val promotionId: String,
        val properties: List<PropertyItemDomainModel>
    ) : LastMarkerSelected(marker, poiType)

    data class Property(
        override val marker: Marker,
        override val poiType: PoiType,
        val propertyItem: PropertyItemDomainModel
    ) : LastMarkerSelected(marker, poiType)
}
