package com.fenlelia.lantevex.alerts.presentation.edition.mapper

import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.model.Radius

class SearchTypeFilterFormMapper {

    // A distance means a point-of-interest search with an empty location; otherwise a plain text search.
    fun map(suggestText: String?, distanceId: String?): FilterSearchType =
        if (distanceId != null) {
            // Coordinate and bounding box are zero placeholders; only radius and description carry data.
            // A non-numeric distance falls back to the toIntOrDefault default.
            FilterSearchType.Poi(
                coordinate = CoordinateDomainModel(Latitude(0.0), Longitude(0.0)),
                boundingBox = BoundingBoxDomainModel(0.0, 0.0, 0.0, 0.0),
                radius = Radius(distanceId.toIntOrDefault()),
                description = suggestText.orEmpty()
            )
        } else {
            // A null suggestion becomes an empty text value.
            FilterSearchType.Text(
                suggestText = suggestText.orEmpty()
            )
        }
}
