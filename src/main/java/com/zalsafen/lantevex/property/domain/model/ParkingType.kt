/*
 * Parking kinds, where hasParking is true for PRIVATE and COMMUNITY and false for UNDEFINED.
 */
package com.zalsafen.lantevex.property.domain.model

enum class ParkingType {
    UNDEFINED,
    PRIVATE,
    COMMUNITY;

    fun hasParking() = when (this) {
        UNDEFINED -> false
        PRIVATE -> true
        COMMUNITY -> true
    }
}
