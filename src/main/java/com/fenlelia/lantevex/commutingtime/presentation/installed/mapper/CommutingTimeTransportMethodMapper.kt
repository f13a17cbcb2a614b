/*
 * Picks the drawable for a stored transport string by comparing the string with each
 * TransportOptions name.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed.mapper

import com.fenlelia.lantevex.commutingtime.presentation.installed.model.TransportOptions
import com.fenlelia.lantevex.commutingtime.ui.components.R

class CommutingTimeTransportMethodMapper {

    /**
     * Any string other than WALKING, DRIVING or CYCLING, a blank one included, gets the public
     * transport icon.
     */
    fun mapCommutingTimeLogo(
        transportMethodCommuting: String
    ): Int =
        when (transportMethodCommuting) {
            TransportOptions.WALKING.toString() -> R.drawable.ic_walking
            TransportOptions.DRIVING.toString() -> R.drawable.ic_car
            TransportOptions.CYCLING.toString() -> R.drawable.ic_bicycle
            else -> R.drawable.ic_public_transport
        }
}
