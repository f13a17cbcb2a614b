/*
 * Translates the API orientation into the matching domain orientation, covering the four cardinal
 * and the four intermediate directions.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.zalsafen.lantevex.property.data.datasource.api.model.OrientationDtoType
import com.zalsafen.lantevex.property.domain.model.OrientationType

class OrientationDtoDomainMapper {

    fun map(orientationDtoType: OrientationDtoType?): OrientationType =
        when (orientationDtoType) {
            OrientationDtoType.NORTH -> OrientationType.NORTH
            OrientationDtoType.NORTH_WEST -> OrientationType.NORTH_WEST
            OrientationDtoType.NORTH_EAST -> OrientationType.NORTH_EAST
            OrientationDtoType.SOUTH -> OrientationType.SOUTH
            OrientationDtoType.SOUTH_EAST -> OrientationType.SOUTH_EAST
            OrientationDtoType.SOUTH_WEST -> OrientationType.SOUTH_WEST
            OrientationDtoType.EAST -> OrientationType.EAST
            OrientationDtoType.WEST -> OrientationType.WEST
            else -> OrientationType.UNDEFINED
        }
}
