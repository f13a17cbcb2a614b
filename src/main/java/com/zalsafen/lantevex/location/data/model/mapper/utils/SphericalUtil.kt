/*
 * Finds the point reached by moving a given number of metres from a centre along a compass heading
 * on a sphere. Degrees are converted to radians, the spherical formulas give the destination
 * latitude and longitude, and the result goes back to degrees and through
 * coordinateViewDomainMapper.
 */
package com.zalsafen.lantevex.location.data.model.mapper.utils

import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.mapper.CoordinateViewDomainMapper
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class SphericalUtil(private val coordinateViewDomainMapper: CoordinateViewDomainMapper) {

    companion object {
        /**
         * The sphere radius in metres, which turns a distance in metres into an angle.
         */
        private const val EARTH_RADIUS_METERS = 6371009.0
    }

    fun computeOffset(center: CoordinateDomainModel, radius: Double, headingDegrees: Double): CoordinateDomainModel {
        // The angular distance: for example, 1000 m gives about 0.000157 radians.
        val distanceRadians = radius / EARTH_RADIUS_METERS
        // A heading of 0 moves due north, because sin(0) leaves the longitude unchanged, and 90
        // moves east.
        val headingRadians = Math.toRadians(headingDegrees)

        val fromLatRadians = Math.toRadians(center.latitude.value)
        val fromLonRadians = Math.toRadians(center.longitude.value)

        val cosDistanceRadians = cos(distanceRadians)
        val sinDistanceRadians = sin(distanceRadians)
        val sinFromLatRadians = sin(fromLatRadians)
        val cosFromLatRadians = cos(fromLatRadians)

        // This value is the sine of the destination latitude, not an angle in radians, and asin
        // converts it below.
        val latitudeRadians = cosDistanceRadians * sinFromLatRadians +
                sinDistanceRadians * cosFromLatRadians * cos(headingRadians)

        val longitudeRadians = fromLonRadians + atan2(
                sinDistanceRadians * cosFromLatRadians * sin(headingRadians),
                cosDistanceRadians - sinFromLatRadians * latitudeRadians
        )

        val latitudeNormalized = asin(latitudeRadians)
        // Longitude is not wrapped, so an offset that crosses the antimeridian can exceed 180
        // degrees.
        val longitudeNormalized = longitudeRadians

        val latitudeDegrees = Math.toDegrees(latitudeNormalized)
        val longitudeDegrees = Math.toDegrees(longitudeNormalized)

        return coordinateViewDomainMapper.map(latitudeDegrees, longitudeDegrees)
    }
}
