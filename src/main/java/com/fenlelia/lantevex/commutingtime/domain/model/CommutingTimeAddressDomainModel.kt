/*
 * Holds an address's text and coordinates, and data class equality compares all three fields.
 */
package com.fenlelia.lantevex.commutingtime.domain.model

data class CommutingTimeAddressDomainModel(
    val fullAddress: String,
    val latitude: Double,
    val longitude: Double
)
