/*
 * Converts a commute mode into the pieces that depend on it: a drawable from the mode's string
 * form, and a tracking label built from the mode and the minutes.
 */
package com.fenlelia.lantevex.commutingtime.presentation.mapper

import com.fenlelia.lantevex.commutingtime.presentation.model.TransportOptions
import com.fenlelia.lantevex.commutingtime.ui.components.R

class CommutingTimeTransportMethodMapper {
    /**
     * Enum toString here returns the constant name, so any string that matches no name, including
     * a blank one, gets the public transport icon.
     */
    fun mapCommutingTimeLogo(transportMethodCommuting: String) = when {
        transportMethodCommuting == TransportOptions.WALKING.toString() -> {
            R.drawable.ic_walking
        }

        transportMethodCommuting == TransportOptions.DRIVING.toString() -> {
            R.drawable.ic_car
        }

        transportMethodCommuting == TransportOptions.CYCLING.toString() -> {
            R.drawable.ic_bicycle
        }

        else -> {
            R.drawable.ic_public_transport
        }
    }

    /**
     * Produces a label such as CYCLING with 15 minutes giving "bicycle_15".
     */
    fun mapCommutingTimeTrackingConfiguration(
        transportMethodCommuting: TransportOptions,
        timeInMinutes: Int,
    ): String {
        return when (transportMethodCommuting) {
            TransportOptions.WALKING -> "walk"
            TransportOptions.DRIVING -> "car"
            TransportOptions.CYCLING -> "bicycle"
            TransportOptions.PUBLIC_TRANSPORT -> "public"
        } + "_" + timeInMinutes
    }
}
