/*
 * Opens a property's location outside the app, either as a route between the property and the
 * device or as a street-level view of the property. Each method gets a URI string from its
 * injected calculator, parses it into an ACTION_VIEW intent, and starts that intent from the
 * view's navigation context.
 */
package com.zalsafen.lantevex.map.property.view.navigator

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.navigation.view.NavigationAwareView

class PropertyDetailMapNavigator(
    private val calculateMapRoute: CalculateMapRoute,
    private val streetViewUriCalculator: StreetViewUriCalculator
) {

    fun goToMapRoute(
        navigationAwareView: NavigationAwareView?,
        propertyPosition: CoordinateViewModel,
        devicePosition: CoordinateViewModel
    ) {
        // If the view is null or has no navigation context, the call returns and nothing is
        // launched.
        val fragmentActivity = navigationAwareView?.navigationContext ?: return

        val url = calculateMapRoute.getRouteUri(propertyPosition, devicePosition)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Setting the component makes the intent explicit, so only this maps activity receives the
        // route URI and no app chooser is shown.
        intent.component = ComponentName(
            "com.google.android.apps.maps",
            "com.google.android.maps.MapsActivity"
        )
        fragmentActivity.startActivity(intent)
    }

    fun goToStreetMapView(
        navigationAwareView: NavigationAwareView?,
        propertyPosition: CoordinateViewModel
    ) {
        val fragmentActivity = navigationAwareView?.navigationContext ?: return
        val url = streetViewUriCalculator.getStreetViewUri(propertyPosition)
        fragmentActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
