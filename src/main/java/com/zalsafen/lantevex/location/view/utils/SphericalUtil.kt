/*
 * Finds the coordinate reached by moving a distance in meters from a start point along a compass
 * heading over a sphere with the Earth's mean radius. It returns that point through
 * CoordinateViewDomainMapper, and it holds no state between calls.
 */
package com.zalsafen.lantevex.location.view.utils

import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateViewDomainMapper
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class SphericalUtil(
    private val coordinateViewDomainMapper: CoordinateViewDomainMapper
) {

    /**
     * Applies the great-circle destination formula, with the heading measured clockwise from
     * north: 0° raises the latitude and 90° raises the longitude.
     */
    fun computeOffset(
        center: CoordinateDomainModel,
        radius: Double,
        headingDegrees: Double
    ): CoordinateDomainModel {
        var distanceInMeters = radius

        // Angular distance on the Earth's surface
        distanceInMeters /= EARTH_RADIUS_METERS
        val headingRad = Math.toRadians(headingDegrees)

        val fromLatRad = Math.toRadians(center.latitude.value)
        val fromLngRad = Math.toRadians(center.longitude.value)

        val cosDistance = cos(distanceInMeters)
        val sinDistance = sin(distanceInMeters)
        val sinFromLatRad = sin(fromLatRad)
        val cosFromLatRad = cos(fromLatRad)
        val sinLat = cosDistance * sinFromLatRad + sinDistance * cosFromLatRad * cos(headingRad)
        // atan2 keeps the right sign and quadrant of the longitude change for any heading.
        val dLng =
            atan2(sinDistance * cosFromLatRad * sin(headingRad), cosDistance - sinFromLatRad * sinLat)
        // asin keeps the resulting latitude within -90..90 degrees.
        return coordinateViewDomainMapper.map(
            Math.toDegrees(asin(sinLat)),
            Math.toDegrees(fromLngRad + dLng)
        )
    }

    companion object {
        /**
         * Dividing meters by this radius gives the angle in radians, so 6371009 m is one radian of
         * arc.
         */
        private const val EARTH_RADIUS_METERS = 6371009.0
    }
}
