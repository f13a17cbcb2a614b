package com.zalsafen.lantevex.map.property.view.navigator

import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

/**
 * Has no state, so creating it does nothing.
 */
class StreetViewUriCalculator {

    fun getStreetViewUri(propertyPosition: CoordinateViewModel): String =
        "google.streetview:cbll=${propertyPosition.latitude},${propertyPosition.longitude}&cbp=1,yaw,,0,1.0&mz=mapZoom"
}
