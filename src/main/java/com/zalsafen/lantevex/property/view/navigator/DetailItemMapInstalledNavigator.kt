/*
 * Routes the detail map screen's navigation requests for one activity. Each method hands its
 * arguments, with that activity as origin, to a single injected collaborator and returns at once.
 * The map, contact, external-link and geo advisor destinations each have their own launcher or
 * navigation, and this class holds no state beyond those references.
 */
package com.zalsafen.lantevex.property.view.navigator

import android.app.Activity
import com.fenlelia.lantevex.geoadvisor.presentation.navigation.GeoAdvisorLauncher
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.map.property.DetailItemMapNavigator
import com.zalsafen.lantevex.navigation.map.property.PropertyDetailMapNavigation
import com.zalsafen.lantevex.navigation.map.property.model.PropertyMapArguments
import com.zalsafen.lantevex.tracking.model.SellType

class DetailItemMapInstalledNavigator(
    private val activity: Activity,
    private val contactLauncher: ContactLauncher,
    private val uriNavigation: UriNavigation,
    private val propertyDetailMapNavigation: PropertyDetailMapNavigation,
    private val customTabNavigation: CustomTabNavigation,
    private val geoAdvisorLauncher: GeoAdvisorLauncher
) : DetailItemMapNavigator {

    /**
     * Of the destinations here, only the map opens for a result; the contact, external-URL and geo
     * advisor screens start without one.
     */
    override fun goToMap(propertyMapArguments: PropertyMapArguments) {
        propertyDetailMapNavigation.startForResultFrom(activity, propertyMapArguments)
    }

    override fun goToContact(contact: ContactArguments) {
        contactLauncher.startFrom(activity, contact)
    }

    override fun goToExternalUrl(externalUrl: String) {
        uriNavigation.startFrom(activity, externalUrl)
    }

    /**
     * The combined locations arrive as one string together with the sell type, and this class
     * passes them on without splitting or checking them.
     */
    override fun goToNativeGeoAdvisor(combinedLocations: String, sellType: SellType) {
        geoAdvisorLauncher.startFrom(activity, combinedLocations, sellType)
    }
}
