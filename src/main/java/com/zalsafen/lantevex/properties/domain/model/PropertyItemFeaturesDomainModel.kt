/*
 * Holds a listing's parking type and its extras, and answers feature questions by scanning the
 * extras list. Each check is a linear search, so order and duplicates in extras do not change any
 * result.
 */
package com.zalsafen.lantevex.properties.domain.model

import com.zalsafen.lantevex.base.domain.enums.ExtrasType
import com.zalsafen.lantevex.property.domain.model.ParkingType

data class PropertyItemFeaturesDomainModel(
    val parking: ParkingType,
    val extras: List<ExtrasType>
) {

    /**
     * Either pool kind counts, so extras holding only COMMUNITY_SWIMMING_POOL still returns true.
     */
    fun hasAnyPool(): Boolean =
        extras.any {
            it == ExtrasType.COMMUNITY_SWIMMING_POOL || it == ExtrasType.SWIMMING_POOL
        }

    fun hasHeating(): Boolean =
        extras.any { it == ExtrasType.HEATING }

    fun hasCooling(): Boolean =
        extras.any { it == ExtrasType.AIR_CONDITIONING }

    val lift: Boolean
        get() = extras.any { it == ExtrasType.LIFT }

    companion object {
        /**
         * Gives a default with parking UNDEFINED and no extras, so every check returns false.
         */
        fun any(): PropertyItemFeaturesDomainModel =
            PropertyItemFeaturesDomainModel(
                parking = ParkingType.UNDEFINED,
                extras = emptyList()
            )
    }
}
