/*
 * Builds one comma-separated text description of a position. It takes the first address the
 * provider returns for that position and joins the address parts that are non-null and non-empty,
 * from the finest to the broadest.
 */
package com.zalsafen.lantevex.location.data.repository

import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionDescriptionProvider
import com.zalsafen.lantevex.location.data.datasource.throwable.NoLocationDescriptionAvailableException
import com.zalsafen.lantevex.location.domain.model.CurrentPositionDomainModel

class LocationDescriptionRepository(private val descriptionProvider: CurrentPositionDescriptionProvider) {

    fun getLocationDescription(location: CurrentPositionDomainModel): String {
        val addresses = descriptionProvider.getAddressesFromLocation(location)
        // Only the first address is used, and an empty result is reported by throwing rather than
        // by returning an empty description.
        val address = addresses.firstOrNull()
            ?: throw NoLocationDescriptionAvailableException("No addresses associated to provided location")

        // Parts are appended in a fixed order, so subThoroughfare "A", a null thoroughfare and
        // locality "B" give "A, B", and a description with every part null or empty stays empty.
        var locationDescription = ""
        address.subThoroughfare?.let { locationDescription = "".concat(it) }
        address.thoroughfare?.let { locationDescription = locationDescription.concat(it) }
        address.subLocality?.let { locationDescription = locationDescription.concat(it) }
        address.locality?.let { locationDescription = locationDescription.concat(it) }
        address.subAdminArea?.let { locationDescription = locationDescription.concat(it) }
        address.adminArea?.let { locationDescription = locationDescription.concat(it) }

        return locationDescription
    }

    // Appends a non-empty part, separated by ", " unless nothing has been written yet
    private fun String.concat(destination: String): String {
        val concat = if (destination.isNotEmpty()) {
            this + (if (this.isNotBlank()) ", " else "") + destination
        } else
            this
        return concat
    }
}
