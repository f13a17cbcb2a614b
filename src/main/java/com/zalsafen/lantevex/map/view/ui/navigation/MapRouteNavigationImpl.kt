/*
 * Opens a route between a property and the device in the maps app. Both positions are converted to
 * coordinate view models, and CalculateMapRoute builds the URI from them. The intent is then aimed
 * at one explicit activity.
 */
package com.zalsafen.lantevex.map.view.ui.navigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalsafen.lantevex.location.view.model.mapper.toCoordinateViewModel
import com.zalsafen.lantevex.map.property.view.navigator.CalculateMapRoute
import com.zalsafen.lantevex.navigation.map.MapRouteNavigation
import com.zalsafen.lantevex.navigation.map.model.CoordinateArguments

class MapRouteNavigationImpl(
    private val calculateMapRoute: CalculateMapRoute
) : MapRouteNavigation {

    override fun startFrom(context: Context, propertyPosition: CoordinateArguments, devicePosition: CoordinateArguments) {
        val url = calculateMapRoute.getRouteUri(propertyPosition.toCoordinateViewModel(), devicePosition.toCoordinateViewModel())
        // Pinned to the maps app, as the older map detail's navigator does.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // An explicit component skips the app chooser. If that maps activity is not installed,
        // startActivity throws ActivityNotFoundException instead of falling back to another app.
        intent.component = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        context.startActivity(intent)
    }
}
