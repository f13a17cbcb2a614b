/*
 * Turns generic map points into Point objects measured from the device location. map walks the
 * input and hands each item to createPoint, which builds a Location from the coordinates and gets
 * the straight-line distance from calculatePointDistance.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view.model.mapper

import android.location.Location

import com.pelvoria.lantevex.v5.ra.raModule.view.model.AugmentedRealityGenericPoint
import com.pelvoria.lantevex.v5.ra.raModule.view.model.Point

class GenericPointListToPointListMapper {

        /**
         * Output keeps the input order and size, and an empty input gives an empty list. The
         * result is a read-only copy of the builder list.
         */
        fun map(collectionOfPoints: List<AugmentedRealityGenericPoint>, deviceLocation: Location): List<Point> {
                return mutableListOf<Point>()
                        .apply {
                                collectionOfPoints
                                        .forEach { pointData ->
                                                createPoint(pointData, deviceLocation)
                                                        .also { add(it) }
                                        }
                        }.toList()
        }

        private fun createPoint(point: AugmentedRealityGenericPoint, location: Location): Point {
                // Only latitude and longitude are set, so altitude and time keep the Location
                // defaults.
                val destinationLocation = Location("LOCATION_PROVIDER").apply {
                        latitude = point.latLng.latitude
                        longitude = point.latLng.longitude
                }

                // New points start with elementId -1, screen coordinates (0, 0), and visible and
                // isSelected false until reassigned.
                return Point(
                    destinationLocation,
                    calculatePointDistance(destinationLocation, location),
                    point,
                    -1,
                    Pair(0, 0)
                )
        }

        private fun calculatePointDistance(destination: Location, origin: Location): Int {
                // distanceTo gives meters as a Float, and toInt truncates, so 12.9 m becomes 12.
                return origin.distanceTo(destination).toInt()
        }

        companion object
}
