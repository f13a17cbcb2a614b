/*
 * Describes a position in words using the first address the description provider returns for it.
 * The address parts that are present are joined with commas, from the most specific to the
 * broadest. NoLocationDescriptionAvailableException is thrown when there is no first address.
 */
package com.zalsafen.lantevex.location.data.repository

import android.location.Address
import com.zalsafen.lantevex.domain.repository.LocationDescriptionRepository
import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionDescriptionProvider
import com.zalsafen.lantevex.location.data.datasource.throwable.NoLocationDescriptionAvailableException
import com.zalsafen.lantevex.location.domain.model.CurrentPositionDomainModel

class LocationDescriptionRepositoryImpl(
        private val descriptionProvider: CurrentPositionDescriptionProvider
) : LocationDescriptionRepository {

    override suspend fun getLocationDescription(location: CurrentPositionDomainModel): String {
        // Only the first address is used. An address with no usable parts yields "" and no
        // exception.
        return descriptionProvider.getAddressesFromLocation(location)
                .firstOrNull()
                ?.getFullLocationDescription()
                ?: throw NoLocationDescriptionAvailableException("No addresses associated to provided location")
    }

    /**
     * The parts are added in a fixed order from street number to administrative area, and null
     * parts are skipped.
     */
    private fun Address.getFullLocationDescription(): String {
        var description = ""

        subThoroughfare?.let { description = concat(description, it) }
        thoroughfare?.let { description = concat(description, it) }
        subLocality?.let { description = concat(description, it) }
        locality?.let { description = concat(description, it) }
        subAdminArea?.let { description = concat(description, it) }
        adminArea?.let { description = concat(description, it) }

        return description
    }

    /**
     * An empty part adds nothing, and a comma is added only once origin holds non-blank text, so
     * "12" and "Main St" give "12, Main St".
     */
    private fun concat(origin: String, destination: String): String {
        val fragment = if (destination.isNotEmpty()) {
            if (origin.isNotBlank()) ", $destination" else destination
        } else {
            ""
        }

        return origin + fragment
    }
}
