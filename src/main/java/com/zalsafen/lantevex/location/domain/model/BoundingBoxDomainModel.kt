/*
 * Parcelable latitude/longitude rectangle with helpers for its midpoint and a closed five-point
 * polygon ring; the all-zero box from any() serves as the empty value.
 */
package com.zalsafen.lantevex.location.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BoundingBoxDomainModel(
    val top: Double,
    val left: Double,
    val right: Double,
    val bottom: Double
) : Parcelable {

    companion object {

        fun any(): BoundingBoxDomainModel {
            return BoundingBoxDomainModel(0.0, 0.0, 0.0, 0.0)
        }
    }

    /**
     * Uses data-class equality against the all-zero box, so the box is empty only when all four
     * edges are exactly 0.0.
     */
    val isEmpty: Boolean get() = this == any()

    /**
     * Midpoint on each axis, e.g. bottom 40 and top 42 give latitude 41, left -4 and right -2 give
     * longitude -3.
     */
    fun getCenter(): CoordinateDomainModel =
        CoordinateDomainModel(
            Latitude(bottom + (top - bottom) / 2),
            Longitude(left + (right - left) / 2)
        )

    // Closed ring: the last corner repeats the first one
    val polygonCoordinates: List<CoordinateDomainModel>
        get() = listOf(
            CoordinateDomainModel(Latitude(top), Longitude(left)),
            CoordinateDomainModel(Latitude(top), Longitude(right)),
            CoordinateDomainModel(Latitude(bottom), Longitude(right)),
            CoordinateDomainModel(Latitude(bottom), Longitude(left)),
            CoordinateDomainModel(Latitude(top), Longitude(left))
        )

    /**
     * Needs every edge non-zero, so a single 0.0 edge makes it invalid, whereas isEmpty needs all
     * four to be zero.
     */
    fun isBoundingBoxValid(): Boolean = left != 0.0 && top != 0.0 && right != 0.0 && bottom != 0.0
}
