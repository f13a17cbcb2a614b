/*
 * Describes one augmented-reality marker: its location, whole-number distance, source data,
 * element id, screen coordinates, and visibility and selection flags. Equality and hashing both
 * cover all seven constructor fields, including the mutable ones, so reassigning elementId,
 * screenCoordinates or isSelected can change a Point's hash.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view.model

import android.location.Location

class Point(
        val location: Location,
        val distance: Int,
        val pointData: AugmentedRealityGenericPoint,
        var elementId: Int,
        var screenCoordinates: Pair<Int, Int>,
        private var visible: Boolean = false,
        var isSelected: Boolean = false
) {

        /**
         * Compares the fields in declaration order and returns false at the first mismatch.
         * pointData uses its own equals, which is reference identity for the base class unless a
         * subclass overrides it.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Point) return false

                if (location != other.location) return false
                if (distance != other.distance) return false
                if (pointData != other.pointData) return false
                if (elementId != other.elementId) return false
                if (screenCoordinates != other.screenCoordinates) return false
                if (visible != other.visible) return false
                if (isSelected != other.isSelected) return false

                return true
        }

        /**
         * Folds the fields in the same order as equals using the multiplier 31, with each boolean
         * adding 1 or 0. A Point used as a hashed key must not have its mutable fields changed
         * while it is stored.
         */
        override fun hashCode(): Int {
                var result = location.hashCode()
                result = 31 * result + distance
                result = 31 * result + pointData.hashCode()
                result = 31 * result + elementId
                result = 31 * result + screenCoordinates.hashCode()
                result = 31 * result + if (visible) 1 else 0
                result = 31 * result + if (isSelected) 1 else 0
                return result
        }

        override fun toString(): String {
                return "Point(" +
                        "location=$location, " +
                        "distance=$distance, " +
                        "pointData=$pointData, " +
                        "elementId=$elementId, " +
                        "screenCoordinates=$screenCoordinates, " +
                        "visible=$visible, " +
                        "isSelected=$isSelected)"
        }
}
