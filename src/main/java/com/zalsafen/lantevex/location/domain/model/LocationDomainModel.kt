/*
 * Models a location result as one of two closed cases that share a key, value, level, coordinate,
 * nested locations and a suggest string. LastLevel carries nothing further, while Item also
 * records a nextLocationLevel. A when over LocationDomainModel must therefore handle both cases,
 * and only an Item tells which level follows.
 */
package com.zalsafen.lantevex.location.domain.model

import com.fenlelia.lantevex.base.domain.enums.LocationLevel

sealed class LocationDomainModel {
    abstract val key: String
    abstract val value: String
    abstract val locationLevel: LocationLevel
    abstract val coordinate: CoordinateDomainModel
    abstract val locations: LocationsDomainModel
    abstract val suggest: String

    data class LastLevel(
            override val key: String,
            override val value: String,
            override val locationLevel: LocationLevel,
            override val coordinate: CoordinateDomainModel,
            override val locations: LocationsDomainModel,
            override val suggest: String
    ) : LocationDomainModel() {
        /**
         * An empty companion object lets extension functions be called on the class name itself.
         */
        companion object
    }

    data class Item(
            override val key: String,
            override val value: String,
            override val locationLevel: LocationLevel,
            override val coordinate: CoordinateDomainModel,
            override val locations: LocationsDomainModel,
            val nextLocationLevel: LocationLevel,
            override val suggest: String
    ) : LocationDomainModel() {
        companion object
    }

}
