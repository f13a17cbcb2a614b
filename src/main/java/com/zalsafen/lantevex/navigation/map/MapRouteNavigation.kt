package com.zalsafen.lantevex.navigation.map

import android.content.Context
import com.zalsafen.lantevex.navigation.map.model.CoordinateArguments

/**
 * Opens the route from the device to the property in the maps app.
 */
interface MapRouteNavigation {
    fun startFrom(context: Context, propertyPosition: CoordinateArguments, devicePosition: CoordinateArguments)
}
