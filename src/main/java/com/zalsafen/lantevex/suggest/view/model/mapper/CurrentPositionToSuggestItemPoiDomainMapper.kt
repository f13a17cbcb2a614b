/*
 * Wraps the user's current position as a Poi suggestion, copying its description as the suggest
 * text and passing its coordinate and bounding box through unchanged.
 */
package com.zalsafen.lantevex.suggest.view.model.mapper

import com.zalsafen.lantevex.location.domain.model.CurrentPositionDomainModel
import com.zalsafen.lantevex.suggest.domain.model.PoiCategory
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel

class CurrentPositionToSuggestItemPoiDomainMapper {

    fun map(locationDomainModel: CurrentPositionDomainModel): SuggestItemDomainModel.Poi {
        return SuggestItemDomainModel.Poi(
            suggest = locationDomainModel.description,
            poiCategory = PoiCategory.UNDEFINED,
            coordinate = locationDomainModel.coordinate,
            mapBoundingBox = locationDomainModel.boundingBox
        )
    }

}
