package com.zalsafen.lantevex.navigation.map

import android.content.Context
import com.zalsafen.lantevex.navigation.map.model.CoordinateArguments

/**
 * Opens the street view of the property's position.
 */
interface MapStreetNavigation {
    fun startFrom(context: Context, propertyPosition: CoordinateArguments)
}
