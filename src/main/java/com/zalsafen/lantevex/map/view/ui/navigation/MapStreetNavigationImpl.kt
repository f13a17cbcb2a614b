/*
 * Opens a street-level view of a property's position. The position is converted to a coordinate
 * view model, StreetViewUriCalculator turns it into a URI string, and a plain ACTION_VIEW intent
 * hands it to whatever app claims it.
 */
package com.zalsafen.lantevex.map.view.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalsafen.lantevex.location.view.model.mapper.toCoordinateViewModel
import com.zalsafen.lantevex.map.property.view.navigator.StreetViewUriCalculator
import com.zalsafen.lantevex.navigation.map.MapStreetNavigation
import com.zalsafen.lantevex.navigation.map.model.CoordinateArguments

class MapStreetNavigationImpl(
    private val streetViewUriCalculator: StreetViewUriCalculator
) : MapStreetNavigation {

    override fun startFrom(context: Context, propertyPosition: CoordinateArguments) {
        val url = streetViewUriCalculator.getStreetViewUri(propertyPosition.toCoordinateViewModel())
        // No component is set here, unlike the route navigation, so Android resolves the handler
        // or shows a chooser. With no handler at all, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
