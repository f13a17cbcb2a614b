package com.fenlelia.messaging.core.location.data.datasource.dto

/**
 * The address of a point as the geocoding API gave it: its full text and its parts.
 */
data class LocationAddressDTO(
    val fullAddress: String?,
    val addressComponents: List<LocationApiResultAddressComponentItem>?,
)
