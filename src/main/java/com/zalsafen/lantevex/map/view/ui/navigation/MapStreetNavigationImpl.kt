package com.zalsafen.lantevex.map.view.ui.navigation

import com.zalsafen.lantevex.map.property.view.navigator.StreetViewUriCalculator
import com.zalsafen.lantevex.navigation.map.MapStreetNavigation

/**
 * Overrides nothing, so MapStreetNavigation members keep their interface implementations.
 */
class MapStreetNavigationImpl(
    private val streetViewUriCalculator: StreetViewUriCalculator
) : MapStreetNavigation
