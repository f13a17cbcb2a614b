package com.fenlelia.messaging.core.location.data.usecase

import com.fenlelia.messaging.core.location.data.datasource.dto.LocationAddressDTO
import com.fenlelia.messaging.core.location.data.model.LocationAddress

/**
 * The address shown for a point: its full text, and a short one from its street and number, else
 * its town, else its country.
 */
object LocationAddressMapper {
    fun map(dto: LocationAddressDTO): LocationAddress {
        val components = dto.addressComponents.orEmpty()
        fun part(type: String) = components.firstOrNull { type in it.types.orEmpty() }?.longName
        val street = part("route")?.let { route -> route + part("street_number")?.let { ", $it" }.orEmpty() }
        val shortAddress = listOfNotNull(street, part("locality"), part("country"))
            .firstOrNull { it.isNotBlank() }
            .orEmpty()
        return LocationAddress(dto.fullAddress.orEmpty(), shortAddress)
    }
}
