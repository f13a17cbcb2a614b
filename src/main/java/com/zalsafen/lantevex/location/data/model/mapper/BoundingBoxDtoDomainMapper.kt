/*
 * Parses the polygon string that BoundingBoxDomainDtoMapper writes back into a bounding box,
 * reading only the first and third corners.
 */
package com.zalsafen.lantevex.location.data.model.mapper

import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel

class BoundingBoxDtoDomainMapper {

    fun map(boundingBox: String?): BoundingBoxDomainModel {
        // A null or empty string maps to BoundingBoxDomainModel.any() and is not parsed.
        if (boundingBox.isNullOrEmpty()) return BoundingBoxDomainModel.any()

        // First point holds "left,top", third point holds "right,bottom"
        val splitPoints = splitPoints(boundingBox)
        val northWestPoint = splitCoordinate(splitPoints[0])
        val left = northWestPoint.getOrNull(0).toDoubleOrDefault()
        val top = northWestPoint.getOrNull(1).toDoubleOrDefault()
        val southEastPoint = splitCoordinate(splitPoints[2])
        val right = southEastPoint.getOrNull(0).toDoubleOrDefault()
        val bottom = southEastPoint.getOrNull(1).toDoubleOrDefault()
        // Arguments go in the order top, left, right, bottom.
        return BoundingBoxDomainModel(
            top,
            left,
            right,
            bottom
        )
    }

    /**
     * Trailing empty pieces are dropped, so "a;b;c;" yields three points.
     */
    private fun splitPoints(boundingBoxString: String) = boundingBoxString
        .split(";")
        .dropLastWhile { it.isEmpty() }
        .toTypedArray()

    private fun splitCoordinate(point: String) = point
        .split(",")
        .dropLastWhile { it.isEmpty() }
        .toTypedArray()
}
