/*
 * Computes where a point is drawn on a circular radar. It takes the latitude and longitude
 * differences between the point and the device and divides them by a scale that grows with the
 * farthest distance. It then rotates them by the device azimuth plus 180 degrees and mirrors x.
 * Finally it multiplies by the radar radius and offsets by the radar center. Each step feeds the
 * next through nested let blocks, so the result is the point's pixel position on the radar.
 */
package com.pelvoria.lantevex.v5.ra.raModule.services

import android.location.Location
import com.pelvoria.lantevex.v5.ra.raModule.model.RaPointRadarInfoViewModel
import kotlin.math.cos
import kotlin.math.sin

class PointRadarService {

    fun getProprertyRadarCoordinates(raPointRadarInfoViewModel: RaPointRadarInfoViewModel): Pair<Float, Float> {
        return transformAzimuthFromDegreesToRadiants(raPointRadarInfoViewModel.azimuthDevice.toFloat())
            .let { azimuthDeviceInRadiants ->
                applyCorrectionFactor(raPointRadarInfoViewModel.fartherDistance.toFloat())
                    .let { correctionFactor ->
                        rotateCoordinates(
                            getXcoordinate(
                                raPointRadarInfoViewModel.pointLocation,
                                raPointRadarInfoViewModel.deviceLocation,
                                correctionFactor
                            ),
                            getYcoordinate(
                                raPointRadarInfoViewModel.pointLocation,
                                raPointRadarInfoViewModel.deviceLocation,
                                correctionFactor
                            ),
                            azimuthDeviceInRadiants
                        )
                            .let { coordinates ->
                                translateCoordinatesToRadar(
                                    coordinates,
                                    raPointRadarInfoViewModel.radarCenterCoordinates,
                                    raPointRadarInfoViewModel.radarRadius
                                )
                            }
                    }
            }
    }

    private fun rotateCoordinates(x: Double,
                                  y: Double,
                                  azimuthInRadiants: Double): Pair<Double, Double> {
        return Pair(
            rotateXCoordinate(x, y, azimuthInRadiants),
            rotateYCoordinate(x, y, azimuthInRadiants)
        )
    }

    private fun getXcoordinate(pointLocation: Location,
                               deviceLocation: Location,
                               correctionFactor: Float): Double {
        // These are raw degree differences of longitude, divided by the scale factor. With a
        // factor of 0.01, a difference of 0.01 degrees becomes 1.0, which is one radius from the
        // center.
        return (pointLocation.longitude - deviceLocation.longitude) / correctionFactor
    }

    private fun getYcoordinate(pointLocation: Location, deviceLocation: Location, correctionFactor: Float): Double {
        return (pointLocation.latitude - deviceLocation.latitude) / correctionFactor
    }

    private fun rotateXCoordinate(x: Double, y: Double, azimuthInRadiants: Double): Double {
        // This is the standard 2D rotation for x, with the result negated so the x axis is
        // mirrored.
        return ((x * cos(azimuthInRadiants)) - (y * sin(azimuthInRadiants))) * -1

    }

    private fun rotateYCoordinate(x: Double, y: Double, azimuthInRadiants: Double): Double {
        // This is the standard 2D rotation for y, without the negation applied to x.
        return ((x * sin(azimuthInRadiants)) + (y * cos(azimuthInRadiants)))
    }

    private fun translateCoordinatesToRadar(coordinates: Pair<Double, Double>,
                                            radarCenterCoordinates: Pair<Int, Int>,
                                            radarRadius: Int): Pair<Float, Float> {
        return Pair(
            moveXtoRadar(coordinates.first, radarCenterCoordinates.first, radarRadius),
            moveYtoRadar(coordinates.second, radarCenterCoordinates.second, radarRadius)
        )
    }

    /**
     * Up to 1000 the factor stays at 0.01. Beyond that it grows in proportion, so a farthest
     * distance of 3000 gives 0.01 * 3 = 0.03, which keeps farther points inside the same radius.
     */
    private fun applyCorrectionFactor(distance: Float): Float {
        return if (distance > CORRECTION_FACTOR_LIMIT)
            (CORRECTION_FACTOR_MIN_VALUE * (distance / CORRECTION_FACTOR_LIMIT))
        else CORRECTION_FACTOR_MIN_VALUE
    }

    private fun moveXtoRadar(coordinate: Double, radarCenterX: Int, radarRadius: Int): Float {
        // A coordinate of 1.0 lands exactly one radius from the center. Larger values fall outside
        // the circle.
        return ((coordinate * radarRadius) + radarCenterX).toFloat()
    }

    private fun moveYtoRadar(coordinate: Double, radarCenterY: Int, radarRadius: Int): Float {
        return ((coordinate * radarRadius) + radarCenterY).toFloat()
    }

    private fun transformAzimuthFromDegreesToRadiants(azimuth: Float): Double {
        // Degrees are converted to radians with pi added, which turns the rotation an extra 180
        // degrees. An azimuth of 90 becomes pi/2 + pi = 3pi/2.
        return (azimuth * 3.141592653589793 / 180f) + 3.141592653589793
    }

    companion object {
        private const val CORRECTION_FACTOR_MIN_VALUE = 0.01f
        private const val CORRECTION_FACTOR_LIMIT = 1000f
    }
}
