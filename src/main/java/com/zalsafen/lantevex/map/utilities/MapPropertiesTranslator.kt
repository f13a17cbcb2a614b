/*
 * Spreads out properties that share exact coordinates so their markers do not stack. Each property
 * is checked against those already output in this pass; if one sits on the same spot, it is
 * shifted by a random offset and checked again. translatedProperties and currentTries are shared
 * between the methods and are reset per call and per property, so two passes running at once on
 * one instance would overwrite each other.
 */
package com.zalsafen.lantevex.map.utilities

import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import java.math.RoundingMode
import java.util.Random
import kotlin.math.cos

open class MapPropertiesTranslator {

    private var currentTries: Int = 0
    private var translatedProperties: MutableList<PropertyItemDomainModel> = mutableListOf()

    /**
     * The first property at a given spot keeps its position and later ones are moved; the output
     * keeps the input order.
     */
    fun translateProperties(properties: List<PropertyItemDomainModel>): List<PropertyItemDomainModel> {
        translatedProperties = mutableListOf()
        properties.forEach {
            currentTries = 0
            if (checkPropertyPosition(it)) {
                translatedProperties.add(translateProperty(it))
            } else {
                translatedProperties.add(it)
            }
        }
        return translatedProperties
    }

    private fun translateProperty(property: PropertyItemDomainModel): PropertyItemDomainModel {
        // Each collision costs one try. After five random candidates all collide, the last
        // candidate is returned even though it still overlaps.
        if (currentTries >= MAX_TRIES) {
            return property
        }
        val initialCoordinates = CoordinateDomainModel(
            Latitude(property.latitude),
            Longitude(property.longitude)
        )
        val newPosition = calculateNewPosition(initialCoordinates, METERS)
        val translatedProperty = property.copy(
            latitude = newPosition.latitude.value,
            longitude = newPosition.longitude.value
        )

        if (!checkPropertyPosition(translatedProperty)) return translatedProperty
        currentTries++
        return translateProperty(translatedProperty)
    }

    private fun checkPropertyPosition(property: PropertyItemDomainModel): Boolean {
        return existPropertyInPosition(
            CoordinateDomainModel(
                Latitude(property.latitude),
                Longitude(property.longitude)
            )
        )
    }

    private fun existPropertyInPosition(coordinateDomainModel: CoordinateDomainModel): Boolean {
        translatedProperties.forEach {
            if (coordinateDomainModel == CoordinateDomainModel(
                    Latitude(it.latitude),
                    Longitude(it.longitude)
                )
            ) {
                return true
            }
        }
        return false
    }

    open fun calculateNewPosition(
        coordinate: CoordinateDomainModel,
        meters: Int
    ): CoordinateDomainModel {
        // Offsets are whole metres from -10 to 10, drawn separately for each axis; 0 is possible
        // and leaves that axis unchanged.
        val deltaLat =
            calculateRandomNumberBetweenValues(calculateMinMeters(meters), meters)
        val deltaLong =
            calculateRandomNumberBetweenValues(calculateMinMeters(meters), meters)

        val earthRadiusInMeters = 6378137.0

        val coefLat = deltaLat / earthRadiusInMeters
        // Metres become radians of arc on a sphere with Earth's equatorial radius. Longitude is
        // divided by cos(latitude) because parallels shrink toward the poles; at the equator, 10 m
        // is about 0.0000898 degrees.
        val coefLong =
            deltaLong / (earthRadiusInMeters * cos(PI * coordinate.latitude.value / 180))

        val newLat = coordinate.latitude.value + coefLat * 180 / PI
        val newLong = coordinate.longitude.value + coefLong * 180 / PI
        // Both values are cut toward zero at 5 decimals, which is about 1.1 m of latitude, so
        // different offsets can land on the same point and trigger another try.
        val decimalLat = newLat.toBigDecimal().setScale(5, RoundingMode.DOWN)
        val decimalLong =
            newLong.toBigDecimal().setScale(5, RoundingMode.DOWN)
        return CoordinateDomainModel(
            Latitude(decimalLat.toDouble()),
            Longitude(decimalLong.toDouble())
        )
    }

    /**
     * Returns a value in [min, max] inclusive; because it is open, a subclass can return fixed
     * offsets.
     */
    protected open fun calculateRandomNumberBetweenValues(
        min: Int,
        max: Int
    ): Int {
        return Random().nextInt(max + 1 - min) + min
    }

    private fun calculateMinMeters(meters: Int): Int {
        return meters * (-1)
    }

    companion object {
        private const val METERS = 10
        private const val MAX_TRIES = 5
        private const val PI = 3.1415926535
    }
}
