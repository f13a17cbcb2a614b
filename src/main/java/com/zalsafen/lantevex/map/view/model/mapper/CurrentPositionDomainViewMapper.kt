/*
 * Wraps a current-position domain model as a Poi map position, converting its coordinate and
 * bounding box through the injected domain-to-view mappers.
 */
package com.zalsafen.lantevex.map.view.model.mapper

import com.zalsafen.lantevex.location.domain.model.CurrentPositionDomainModel
import com.zalsafen.lantevex.location.domain.model.Radius
import com.zalsafen.lantevex.location.view.model.mapper.BoundingBoxDomainViewMapper
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateDomainViewMapper
import com.zalsafen.lantevex.map.view.model.MapPositionViewModel

class CurrentPositionDomainViewMapper(
    private val coordinateDomainViewMapper: CoordinateDomainViewMapper,
    private val boundingBoxDomainViewMapper: BoundingBoxDomainViewMapper
) {

    /**
     * The radius is not read from the current position; every result gets Radius.default().
     */
    fun map(currentPosition: CurrentPositionDomainModel): MapPositionViewModel {
        return MapPositionViewModel.Poi(
            coordinate = coordinateDomainViewMapper.map(currentPosition.coordinate),
            boundingBox = boundingBoxDomainViewMapper.map(currentPosition.boundingBox),
            radius = Radius.default()
        )
    }

}
