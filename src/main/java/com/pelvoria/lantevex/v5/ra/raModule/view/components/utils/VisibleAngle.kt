/*
 * Computes a visible zone that spans 30 degrees on each side of a device azimuth and wraps both
 * edges into the compass range. calculateLimitsOfAngle updates the azimuth and both arms together,
 * so the three values stay consistent.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view.components.utils

class VisibleAngle(azimuthDevice: Int) {

    var leftArmOfAngle: Int = 0
        private set
    var rightArmOfAngle: Int = 0
        private set

    var azimuthDevice: Int = 0
        private set

    init {
        calculateLimitsOfAngle(azimuthDevice)
    }

    fun calculateLimitsOfAngle(azimuthDevice: Int) {
        this.azimuthDevice = azimuthDevice
        leftArmOfAngle = calculateLeftLimitVisibleZone(azimuthDevice)
        rightArmOfAngle = calculateRightLimitVisibleZone(azimuthDevice)
    }

    private fun calculateLeftLimitVisibleZone(azimuthDevice: Int): Int {
        // Example: azimuth 10 gives 10 - 30 = -20, which wraps to 340.
        var leftlimit = azimuthDevice - 30

        if (leftlimit < 0) {
            leftlimit += 360
        }
        return leftlimit
    }

    private fun calculateRightLimitVisibleZone(azimuthDevice: Int): Int {
        // Example: azimuth 350 gives 380, which wraps to 20, so the zone from 320 to 20 crosses
        // north.
        var rightlimit = azimuthDevice + 30

        if (rightlimit > 360) {
            rightlimit -= 360
        }

        return rightlimit
    }

    companion object {

    }
}
