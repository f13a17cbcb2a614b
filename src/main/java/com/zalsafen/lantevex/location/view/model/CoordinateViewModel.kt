/*
 * Serializable, so it fits an Intent extra or a Bundle; defaultSpain builds one from the
 * DefaultSpain latitude and longitude of the domain model.
 */
package com.zalsafen.lantevex.location.view.model

import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import java.io.Serializable

data class CoordinateViewModel(
    val latitude: Double,
    val longitude: Double
) : Serializable {

    companion object {
        fun defaultSpain(): CoordinateViewModel {
            return CoordinateViewModel(Latitude.DefaultSpain.value, Longitude.DefaultSpain.value)
        }
    }
}
