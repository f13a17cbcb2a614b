/*
 * Turns the device-to-point bearing, which Location gives from -180 to 180 degrees, into 0 to 360
 * degrees.
 */
package com.pelvoria.lantevex.v5.ra.raModule.services

import android.location.Location

class PointAzimuthService {

    fun getPointAzimuth(deviceLocation: Location, pointLocation: Location) =
        deviceLocation.bearingTo(pointLocation).let { if (it < 0) it + 360 else it }

    companion object
}
