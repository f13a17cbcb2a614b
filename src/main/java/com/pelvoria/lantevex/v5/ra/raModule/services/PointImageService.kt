/*
 * Places a point on the camera view. It tests whether an azimuth falls inside a visible angle,
 * maps the azimuth to an x pixel and maps the distance to a y pixel. The x mapping treats the
 * screen width as 60 degrees measured from the left arm. The y mapping puts the nearest point at
 * the first horizon value and the farthest point at the second.
 */
package com.pelvoria.lantevex.v5.ra.raModule.services

import com.pelvoria.lantevex.v5.ra.raModule.model.RaPointScreenInfoViewModel
import com.pelvoria.lantevex.v5.ra.raModule.view.components.utils.VisibleAngle

class PointImageService {

    fun pointIsVisible(visibleAngle: VisibleAngle, azimuth: Float): Boolean {
        // A left arm greater than the right means the angle wraps through north. With left 330 and
        // right 30, an azimuth of 10 is visible because it is at most 30.
        return if (visibleAngle.leftArmOfAngle > visibleAngle.rightArmOfAngle) {
            azimuth >= visibleAngle.leftArmOfAngle
                    || azimuth <= visibleAngle.rightArmOfAngle
        } else {
            azimuth >= visibleAngle.leftArmOfAngle
                    && azimuth <= visibleAngle.rightArmOfAngle
        }
    }

    /**
     * The x value is truncated to Int before it is paired with y, giving (x, y).
     */
    fun getPointScreenCoordinates(screenCoordinatesParams: RaPointScreenInfoViewModel): Pair<Int, Int> {
        return calculatePositionX(
            screenCoordinatesParams.visibleAngle,
            screenCoordinatesParams.azimuthPoint,
            screenCoordinatesParams.screenWidth
        ).toInt().let {
            calculatePositionY(
                screenCoordinatesParams.distancePoint,
                screenCoordinatesParams.minMaxPointsDistance,
                screenCoordinatesParams.minMaxHorizonDistance
            ).let { y ->
                Pair(it, y)
            }
        }
    }

    private fun calculatePositionX(angle: VisibleAngle,
                                   pointAzimuth: Float,
                                   screenWidth: Int): Float {
        return (if (angle.leftArmOfAngle > angle.rightArmOfAngle) {
            if (pointAzimuth >= angle.leftArmOfAngle)
                pointAzimuth - angle.leftArmOfAngle
            else if (pointAzimuth <= angle.rightArmOfAngle)
                // The azimuth lies past north in a wrapped angle, so the offset counts through
                // 360. Left 330 and azimuth 10 give 40 degrees, which on a 1080-wide screen is 40
                // * 1080 / 60 = 720.
                360 - angle.leftArmOfAngle + pointAzimuth
            else pointAzimuth - angle.leftArmOfAngle
        } else pointAzimuth - angle.leftArmOfAngle) * screenWidth / 60
    }

    /**
     * The y value is the horizon second value plus a share of the horizon span. Horizon (800,
     * 200), distance range (100, 500) and distance 300 give 600 * 200 / 400 + 200 = 500.
     */
    private fun calculatePositionY(distancePoint: Int,
                                   minMaxPointsDistance: Pair<Int, Int>,
                                   minMaxHorizonDistance: Pair<Int, Int>): Int {
        return (calculateRateOfDistancePointBeetweenTotalPoints(
            distancePoint,
            minMaxPointsDistance,
            (minMaxHorizonDistance.first - minMaxHorizonDistance.second)
        ) + minMaxHorizonDistance.second)
    }

    private fun calculateRateOfDistancePointBeetweenTotalPoints(distancePoint: Int,
                                                                minMaxPointsDistance: Pair<Int, Int>,
                                                                totalDistance: Int): Int {
        // When all points share one distance the range is zero, so the rate is 0 and y falls back
        // to the horizon second value.
        return (minMaxPointsDistance.second - minMaxPointsDistance.first).let { distanceBetweenPoints ->
            if (distanceBetweenPoints == 0) 0
            else (totalDistance * (minMaxPointsDistance.second - distancePoint) / distanceBetweenPoints)
        }
    }
}
