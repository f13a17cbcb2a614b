/*
 * Turns a geocoding response into a LocationAddressDTO built from the first result's formatted
 * address and address components, and throws when no usable result exists.
 */
package com.fenlelia.messaging.core.location.data

import com.fenlelia.messaging.core.location.data.datasource.dto.LocationAddressDTO
import com.fenlelia.messaging.core.location.data.datasource.dto.LocationApiResult

object LocationAddressDTOMapper {
    fun map(locationApiResult: LocationApiResult): LocationAddressDTO {
        if (locationApiResult.results.isNullOrEmpty().not()) {
            // Only the first result is used; any later matches are dropped.
            val firstResult = locationApiResult.results?.get(0)
            val addressComponentItem = firstResult?.locationApiResultAddressComponentItem
            if (addressComponentItem.isNullOrEmpty().not()) {
                val fullAddress = firstResult?.formattedAddress
                return LocationAddressDTO(fullAddress, firstResult?.locationApiResultAddressComponentItem)
            }
        }
        // Thrown when results are null or empty or the first result has no components; a null
        // formatted address alone does not fail.
        throw IllegalStateException("LocationApiResult is getting invalid response")
    }
}
