/*
 * Turns a LocationDto into either an Item that has children or a LastLevel leaf, working out its
 * LocationLevel from the DTO's next-level id or from the caller's parent level.
 */
package com.zalsafen.lantevex.location.data.model.mapper

import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.location.data.model.LocationDto
import com.zalsafen.lantevex.location.domain.model.LocationDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel

class LocationDtoDomainMapper(
    private val coordinateDtoDomainMapper: CoordinateDtoDomainMapper
) {

    /**
     * parentLocationLevel is used only for leaves; nodes with children ignore it.
     */
    fun map(
        locationDto: LocationDto,
        parentLocationLevel: LocationLevel? = null
    ): LocationDomainModel {
        // hasChildren is resolved through toBooleanOrDefault, so a null flag takes whichever
        // branch that extension's default selects.
        return if (locationDto.hasChildren.toBooleanOrDefault()) {
            // An Item's own level is the id just before its next level: nextLevel 3 gives
            // LocationLevel.from(2) for the level and from(3) for the next level, with
            // NEIGHBORHOODS and COUNTRY as the fallbacks when from yields null.
            LocationDomainModel.Item(
                key = locationDto.key.orEmpty(),
                value = locationDto.value.orEmpty(),
                locationLevel = LocationLevel.from(locationDto.nextLocationLevelId?.minus(1))
                    ?: LocationLevel.NEIGHBORHOODS,
                coordinate = coordinateDtoDomainMapper.map(
                    locationDto.latitude.toDoubleOrDefault(),
                    locationDto.longitude.toDoubleOrDefault()
                ),
                locations = LocationsDomainModel(locationDto.locations.orEmpty()),
                nextLocationLevel = LocationLevel.from(locationDto.nextLocationLevelId) ?: LocationLevel.COUNTRY,
                suggest = locationDto.suggest.orEmpty()
            )
        } else {
            // A leaf has no next level, so its level is the parent's id plus one; a parent id of 2
            // gives from(3). From receives null when there is no parent, and any null result falls
            // back to NEIGHBORHOODS.
            LocationDomainModel.LastLevel(
                key = locationDto.key.orEmpty(),
                value = locationDto.value.orEmpty(),
                locationLevel = LocationLevel.from(
                    parentLocationLevel?.let {
                        it.id + 1
                    }
                ) ?: LocationLevel.NEIGHBORHOODS,
                coordinate = coordinateDtoDomainMapper.map(
                    locationDto.latitude.toDoubleOrDefault(),
                    locationDto.longitude.toDoubleOrDefault()
                ),
                locations = LocationsDomainModel(locationDto.locations.orEmpty()),
                suggest = locationDto.suggest.orEmpty()
            )
        }
    }
}
