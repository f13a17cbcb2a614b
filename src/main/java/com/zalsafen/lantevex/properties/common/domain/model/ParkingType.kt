/*
 * Parking kinds, where hasParking treats UNDEFINED as no parking and PRIVATE or COMMUNITY as
 * parking.
 */
package com.zalsafen.lantevex.properties.common.domain.model

enum class ParkingType {
    UNDEFINED,
    PRIVATE,
    COMMUNITY;

    fun hasParking(): Boolean =
        when (this) {
            UNDEFINED -> false
            PRIVATE, COMMUNITY -> true
        }
}
