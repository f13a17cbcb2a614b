package com.zalsafen.lantevex.map.view.ui.navigation

import com.zalsafen.lantevex.map.property.view.navigator.CalculateMapRoute
import com.zalsafen.lantevex.navigation.map.MapRouteNavigation

/**
 * Overrides nothing, so MapRouteNavigation members keep their interface implementations.
 */
class MapRouteNavigationImpl(
    private val calculateMapRoute: CalculateMapRoute
) : MapRouteNavigation {
}
