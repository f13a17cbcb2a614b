/*
 * Closed set of location UI events: an address to show, a place to move to, two separate error
 * signals and a location to send. A `when` over them can be exhaustive without an else branch.
 */
package com.fenlelia.messaging.core.location.ui

import com.fenlelia.messaging.core.location.data.model.LocationAddress
import com.fenlelia.messaging.core.location.ui.model.Location
import com.google.android.gms.maps.model.LatLng

sealed interface LocationEvent {
    data class ShowLocationAddress(val locationAddress: LocationAddress) : LocationEvent
    data class UpdatePlace(val placeLatLng: LatLng, val placeName: String) : LocationEvent
    object LocationError : LocationEvent
    object LocationInfoError : LocationEvent
    data class SendLocation(val location: Location) : LocationEvent
}
