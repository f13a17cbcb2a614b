/*
 * Routes map-related actions from a property detail in the instant build to the matching launcher,
 * each started from the context given at construction. Map views and external links both go
 * through the URI navigation, while contact and geo-advisor requests use their own launchers.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.content.Context
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorLauncher
import com.zalsafen.lantevex.navigation.map.property.DetailItemMapNavigator
import com.zalsafen.lantevex.navigation.map.property.model.PropertyMapArguments
import com.zalsafen.lantevex.tracking.model.SellType

class DetailItemMapInstantNavigator(
    private val context: Context,
    private val contactLauncher: ContactLauncher,
    private val uriNavigation: UriNavigation,
    private val customTabNavigation: CustomTabNavigation,
    private val geoAdvisorLauncher: GeoAdvisorLauncher
) : DetailItemMapNavigator {

    override fun goToMap(propertyMapArguments: PropertyMapArguments) {
        // Builds a geo URI from the coordinate so the system map handler can open the spot. For
        // latitude 40.4 and longitude -3.7, the URL is geo:40.4,-3.7.
        uriNavigation.startFrom(
            context = context,
            url = "geo:${propertyMapArguments.coordinate.latitude},${propertyMapArguments.coordinate.longitude}"
        )
    }

    override fun goToContact(contact: ContactArguments) {
        contactLauncher.startFrom(context, contact)
    }

    override fun goToExternalUrl(externalUrl: String) {
        uriNavigation.startFrom(context, externalUrl)
    }

    override fun goToNativeGeoAdvisor(combinedLocations: String, sellType: SellType) {
        geoAdvisorLauncher.startFrom(context, combinedLocations, sellType)
    }
}
