package com.zalsafen.lantevex.location.domain.model.mapper

import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel

class BoundingBoxDomainMapper {

    /**
     * Pads the polygon's extent by half its span on each axis, scaled through applyPercentage. For
     * latitudes 40..42, verticalPadding is 1.0, so south = 42 + 1.0*42/100 = 42.42 and west = 40 -
     * 1.0*40/100 = 39.6.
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

        // Longitude bounds are passed swapped, so this padding is negative for a non-empty span
        val horizontalPadding = boundingBoxPaddingOf(
            minCoord = maxLongitude,
            maxCoord = minLongitude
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
     * This adds value percent of base, not value itself. The result therefore depends on the
     * coordinate's size and sign.
     */
    private fun applyPercentage(
        base: Double,
        value: Double
    ) = base + (value * base / 100)

    private companion object {
        // Half of the span is used as padding on each side.
        private const val BOUNDARY_AREA_PADDING = 0.5
    }
}
