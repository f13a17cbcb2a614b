package com.zalsafen.lantevex.map.property.view.navigator

import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

/**
 * Holds no state. The empty companion object only gives extension functions a
 * CalculateMapRoute.Companion receiver.
 */
class CalculateMapRoute {

    /**
     * The driving route from the device to the property, as the maps app reads it.
     */
    fun getRouteUri(propertyPosition: CoordinateViewModel, devicePosition: CoordinateViewModel): String =
        "http://maps.google.com/maps?f=d&hl=es" +
            "&saddr=${devicePosition.latitude},${devicePosition.longitude}" +
            "&daddr=${propertyPosition.latitude},${propertyPosition.longitude}" +
            "&ie=UTF8&0&om=0&dirflg=c"

    companion object
}
