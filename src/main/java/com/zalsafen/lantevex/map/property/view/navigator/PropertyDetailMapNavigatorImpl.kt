/*
 * Routes the property map screen to three destinations: the single property detail, a map route
 * and a street view, all started from the same origin activity. Only the detail screen is launched
 * for a result. That result is filtered and translated into this navigator's own callback type
 * before it reaches the onNavigationResult lambda supplied at construction.
 */
package com.zalsafen.lantevex.map.property.view.navigator

import androidx.activity.ComponentActivity

import com.zalsafen.lantevex.navigation.map.MapRouteNavigation
import com.zalsafen.lantevex.navigation.map.MapStreetNavigation
import com.zalsafen.lantevex.navigation.map.model.CoordinateArguments
import com.zalsafen.lantevex.navigation.map.property.PropertyDetailMapNavigator
import com.zalsafen.lantevex.navigation.map.property.PropertyDetailMapNavigatorResultCallback
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailResultCallback
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class PropertyDetailMapNavigatorImpl(
    private val originActivity: ComponentActivity,
    private val mapRouteNavigation: MapRouteNavigation,
    private val mapStreetNavigation: MapStreetNavigation,
    propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val onNavigationResult: (PropertyDetailMapNavigatorResultCallback) -> Unit
) : PropertyDetailMapNavigator {

    /**
     * This launcher is registered in a property initializer, so the navigator must be constructed
     * before the origin activity reaches STARTED, because AndroidX rejects registrations made
     * later.
     */
    private val singleDetailLauncher = originActivity.registerForActivityResult(
        propertySingleDetailNavigation.contract
    ) {
        onNavResult(it)
    }

    override fun goToPropertySingleDetail(key: PropertyKeyPresentationModel) {
        singleDetailLauncher.launch(key)
    }

    override fun goToMapRoute(propertyPosition: CoordinateArguments, devicePosition: CoordinateArguments) {
        mapRouteNavigation.startFrom(originActivity, propertyPosition, devicePosition)
    }

    override fun goToStreetMapView(propertyPosition: CoordinateArguments) {
        mapStreetNavigation.startFrom(originActivity, propertyPosition)
    }

    /**
     * Any result other than a favorite update is dropped without a callback, including null when
     * the detail screen returns nothing.
     */
    private fun onNavResult(callback: PropertySingleDetailResultCallback?) {
        if (callback == PropertySingleDetailResultCallback.UpdateFavoriteAssignationFromDetail) {
            onNavigationResult(
                PropertyDetailMapNavigatorResultCallback.UpdateFavoriteAssignationFromDetail
            )
        }
    }
}
