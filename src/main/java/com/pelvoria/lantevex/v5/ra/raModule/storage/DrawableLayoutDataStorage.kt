/*
 * Holds the mutable state shared by the drawing layer: screen metrics, device location, points,
 * distance ranges, visible angle and the vision mode.
 */
package com.pelvoria.lantevex.v5.ra.raModule.storage

import android.location.Location
import com.pelvoria.lantevex.v5.ra.raModule.view.components.utils.VisibleAngle
import com.pelvoria.lantevex.v5.ra.raModule.view.model.Point

class DrawableLayoutDataStorage {
    var screenWidth = 0
    /**
     * The height can only be written through setScreenHeight and has no getter here.
     */
    private var screenHeight = 0
    var screenDensity = 0f
    /**
     * A Location with a fixed provider name stands in until a real location is assigned.
     */
    var deviceLocation : Location = Location(DEVICE_LOCATION_PROVIDER)
    var pointsCollection : List<Point> = listOf()
    var minMaxPointsDistance = Pair(0,0)
    var minMaxHorizonDistance = Pair(0,0)
    /**
     * The reference is fixed, so callers change this one VisibleAngle object in place rather than
     * replacing it.
     */
    val visibleAngle = VisibleAngle(0)
    var visionMode : VisionMode = VisionMode.AUGMENTED_REALITY
    fun setScreenHeight(height: Int) {
        screenHeight = height
    }


    companion object {
        private const val DEVICE_LOCATION_PROVIDER = "DEVICE_LOCATION_PROVIDER"
    }

    enum class VisionMode {
        AUGMENTED_REALITY, MAP
    }

}
