/*
 * Answers amenity questions by scanning extras for matching ExtrasType values. Several checks
 * accept more than one value for the same amenity: a pool check, for example, matches any of
 * three. any() builds an instance with UNDEFINED parking and no extras, for which every check
 * returns false.
 */
package com.zalsafen.lantevex.properties.common.domain.model

import com.fenlelia.lantevex.base.domain.enums.ExtrasType

data class PropertyItemFeaturesDomainModel(
    val parking: ParkingType,
    val extras: List<ExtrasType>
) {
    companion object {
        fun any() = PropertyItemFeaturesDomainModel(
            ParkingType.UNDEFINED,
            emptyList()
        )
    }

    fun hasAnyPool(): Boolean = extras.any {
        it == ExtrasType.COMMUNITY_SWIMMING_POOL ||
            it == ExtrasType.SWIMMING_POOL ||
            it == ExtrasType.POOL
    }

    fun hasHeating(): Boolean = extras.any { it == ExtrasType.HEATING }

    fun hasCooling(): Boolean = extras.any {
        it == ExtrasType.AIR_CONDITIONING ||
            it == ExtrasType.AIR_CONDITIONER
    }

    /**
     * A property rather than a function, and it scans the extras list again on each read.
     */
    val lift: Boolean
        get() = extras.any { it == ExtrasType.LIFT || it == ExtrasType.ELEVATOR }
}
