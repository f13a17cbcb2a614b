/*
 * Parcelable latitude and longitude pair, with the zero point from any() as the empty value and a
 * fixed fallback point from the DefaultSpain constants.
 */
package com.zalsafen.lantevex.location.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoordinateDomainModel constructor(
    val latitude: Latitude,
    val longitude: Longitude
) : Parcelable {

    companion object {
        fun any() = CoordinateDomainModel(
            latitude = Latitude.any(),
            longitude = Longitude.any()
        )

        fun defaultSpain() = CoordinateDomainModel(
            latitude = Latitude.DefaultSpain,
            longitude = Longitude.DefaultSpain
        )
    }

    val isEmpty get() = latitude == Latitude.any() && longitude == Longitude.any()
    /**
     * Not the negation of isEmpty: both parts must be non-zero, so (0.0, 5.0) is neither empty nor
     * not empty.
     */
    val isNotEmpty get() = latitude != Latitude.any() && longitude != Longitude.any()
}
