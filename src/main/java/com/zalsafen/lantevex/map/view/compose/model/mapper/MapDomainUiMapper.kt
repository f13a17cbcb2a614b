/*
 * Turns one search result domain model into the map's UI model. The marker comes from the
 * property's coordinates with fixed favorite label types. The card content is handed to
 * PropertyItemMapDomainViewMapper.
 */
package com.zalsafen.lantevex.map.view.compose.model.mapper

import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.map.view.compose.model.MapUiModel
import com.zalsafen.lantevex.map.view.compose.model.MarkerUi
import com.zalsafen.lantevex.map.view.markers.MarkerClickableLabelType
import com.zalsafen.lantevex.map.view.model.mapper.PropertyItemMapDomainViewMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.propertyItem
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel

class MapDomainUiMapper(
    private val propertyItemMapDomainViewMapper: PropertyItemMapDomainViewMapper
) {

    fun map(
        searchItemDomainModel: SearchItemDomainModel
    ): MapUiModel {
        // The injected mapper receives the whole search item, the Card contact bar display type
        // and the literal true; that mapper defines what the flag means.
        return MapUiModel(
            markerUi = searchItemDomainModel.propertyItem.toMarkerUi(),
            propertyItemMapViewModel = propertyItemMapDomainViewMapper.map(
                searchItemDomainModel,
                ContactBarDisplayType.Card,
                true
            ),
        )
    }

    /**
     * Copies latitude and longitude unchanged; every marker gets FavoriteSelected for its selected
     * state and Favorite for its unselected state, whatever the property.
     */
    private fun PropertyItemDomainModel.toMarkerUi() = MarkerUi(
        latitude = this.latitude,
        longitude = this.longitude,
        selectedType = MarkerClickableLabelType.FavoriteSelected,
        unSelectedType = MarkerClickableLabelType.Favorite
    )
}
