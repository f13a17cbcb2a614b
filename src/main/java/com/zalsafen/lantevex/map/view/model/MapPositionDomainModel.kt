/*
 * Models the ways a map position can be given: by locations, a point of interest, a bounding box,
 * a polygon or a zip code. Each subclass writes its own equals, hashCode and toString over all its
 * constructor fields, so instances compare by value the way data classes would. zoom() returns the
 * stored zoom for the two variants that carry one and FilterZoom.default for every other variant.
 */
package com.zalsafen.lantevex.map.view.model

import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import com.zalsafen.lantevex.location.domain.model.Radius

sealed class MapPositionDomainModel {
    /**
     * The when is an expression over a sealed type, so it must cover every subclass; a new
     * subclass will not compile until it gets a branch here.
     */
    fun zoom(): FilterZoom {
        return when (this) {
            is BoundingBox -> zoom
            is Polygon -> zoom
            is Poi, is Locations, is ZipCode -> FilterZoom.default
        }
    }

    /**
     * Both fields are private, so callers cannot read them back; they only take part in equality,
     * hashing and toString.
     */
    class Locations(private val coordinate: CoordinateDomainModel, private val value: LocationsDomainModel) : MapPositionDomainModel() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Locations) return false

            // Two Locations are equal only if both fields match.
            if (coordinate != other.coordinate) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash mixes the same fields that equals compares, with 31 as multiplier; for
            // field hashes 2 and 5 it gives 31 * 2 + 5 = 67, and equal objects always get equal
            // hashes.
            var result = coordinate.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        override fun toString(): String {
            return "Locations(coordinate=$coordinate, value=$value)"
        }
    }

    /**
     * Although it holds a bounding box and a radius, zoom() still gives the default zoom for this
     * variant.
     */
    class Poi(val coordinate: CoordinateDomainModel, val boundingBox: BoundingBoxDomainModel, val radius: Radius) : MapPositionDomainModel() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Poi) return false

            if (coordinate != other.coordinate) return false
            if (boundingBox != other.boundingBox) return false
            if (radius != other.radius) return false

            return true
        }

        override fun hashCode(): Int {
            // Field order matters to the result: for coordinate, box and radius hashes 1, 2 and 3
            // the value is (31 * 1 + 2) * 31 + 3 = 1026.
            var result = coordinate.hashCode()
            result = 31 * result + boundingBox.hashCode()
            result = 31 * result + radius.hashCode()
            return result
        }

        override fun toString(): String {
            return "Poi(coordinate=$coordinate, boundingBox=$boundingBox, radius=$radius)"
        }
    }

    /**
     * One of the two variants whose zoom() returns its own zoom field rather than the default.
     */
    class BoundingBox(val boundingBox: BoundingBoxDomainModel, val zoom: FilterZoom) : MapPositionDomainModel() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BoundingBox) return false

            if (boundingBox != other.boundingBox) return false
            // Same box with a different zoom counts as a different position.
            if (zoom != other.zoom) return false

            return true
        }

        override fun hashCode(): Int {
            var result = boundingBox.hashCode()
            result = 31 * result + zoom.hashCode()
            return result
        }

        override fun toString(): String {
            return "BoundingBox(boundingBox=$boundingBox, zoom=$zoom)"
        }
    }

    /**
     * Besides the shape, it keeps a bounding box and its own zoom, which zoom() returns.
     */
    class Polygon(val boundingBox: BoundingBoxDomainModel, val value: PolygonDomainModel, val zoom: FilterZoom) : MapPositionDomainModel() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Polygon) return false

            if (boundingBox != other.boundingBox) return false
            if (value != other.value) return false
            if (zoom != other.zoom) return false

            return true
        }

        override fun hashCode(): Int {
            var result = boundingBox.hashCode()
            result = 31 * result + value.hashCode()
            result = 31 * result + zoom.hashCode()
            return result
        }

        override fun toString(): String {
            return "Polygon(boundingBox=$boundingBox, value=$value, zoom=$zoom)"
        }
    }

    /**
     * The coordinate is private and is the only field, so it alone decides equality.
     */
    class ZipCode(private val coordinate: CoordinateDomainModel) : MapPositionDomainModel() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ZipCode) return false

            if (coordinate != other.coordinate) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash is the coordinate's own hash, with no 31 mixing because there is one field.
            return coordinate.hashCode()
        }

        override fun toString(): String {
            return "ZipCode(coordinate=$coordinate)"
        }
    }
}
