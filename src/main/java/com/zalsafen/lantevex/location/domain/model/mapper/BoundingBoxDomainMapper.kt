package com.zalsafen.lantevex.location.domain.model.mapper

import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel

class BoundingBoxDomainMapper {

    /**
     * Pads the polygon's extent by half its span on each side through applyPercentage. For
     * latitudes 40..42, verticalPadding is 1.0, so bottom = 42 + 1.0 = 43.0 and top = 40 -
     * 1.0 = 39.0.
     */
    fun mapPolygonToBoundingBox(
        polygon: PolygonDomainModel
    ): BoundingBoxDomainModel {

        // An empty polygon has no min or max, and minOf would throw, so the placeholder box is
        // returned instead.
        if (polygon.coordinates.isEmpty()) return BoundingBoxDomainModel.any()

        val minLatitude = polygon.coordinates.minOf { it.latitude.value }
        val minLongitude = polygon.coordinates.minOf { it.longitude.value }
        val maxLongitude = polygon.coordinates.maxOf { it.longitude.value }
        val maxLatitude = polygon.coordinates.maxOf { it.latitude.value }

        val verticalPadding = boundingBoxPaddingOf(
            minCoord = minLatitude,
            maxCoord = maxLatitude
        )

        // Longitude bounds are passed in order, so this padding is non-negative
        val horizontalPadding = boundingBoxPaddingOf(
            minCoord = minLongitude,
            maxCoord = maxLongitude
        )

        return BoundingBoxDomainModel(
            top = applyPercentage(
                base = minLatitude,
                value = -verticalPadding
            ),
            left = applyPercentage(
                base = minLongitude,
                value = -horizontalPadding
            ),
            right = applyPercentage(
                base = maxLongitude,
                value = horizontalPadding
            ),
            bottom = applyPercentage(
                base = maxLatitude,
                value = verticalPadding
            )
        )
    }

    private fun boundingBoxPaddingOf(
        minCoord: Double,
        maxCoord: Double
    ) = (maxCoord - minCoord) * BOUNDARY_AREA_PADDING

    /**
     * This adds value itself to base. The result therefore does not depend on the
     * coordinate's size or sign.
     */
    private fun applyPercentage(
        base: Double,
        value: Double
    ) = base + value

    private companion object {
        // Half of the span is used as padding on each side.
        private const val BOUNDARY_AREA_PADDING = 0.5
    }
}
