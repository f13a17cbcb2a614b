/*
 * Routes a deep-link intent to one of two destinations: links whose URI carries a non-empty
 * clientId query parameter open the agency properties screen, and all others go to the
 * list-or-detail route inherited from PropertiesDeeplinkNavigator.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.content.Context
import android.content.Intent

import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation

class PropertiesDeeplinkInstalledNavigator(
    override val context: Context,
    override val propertiesListNavigation: PropertiesListNavigation,
    override val propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val agencyPropertiesNavigation: AgencyPropertiesNavigation
) : PropertiesDeeplinkNavigator {


    override fun navigateFromUrl(originalIntent: Intent) {

        if (isClientUrl(originalIntent)) {

            navigateToMicrosite(originalIntent)

        } else {

            navigateToListOrDetail(originalIntent)
        }
    }

    private fun navigateToMicrosite(originalIntent: Intent) {

        agencyPropertiesNavigation.startFrom(context, originalIntent)
    }

    private fun isClientUrl(originalIntent: Intent): Boolean {

        val intentQueryParameterClientId = originalIntent.data?.getQueryParameter("clientId")
        // A null URI, an absent parameter or an empty value such as ?clientId= all give false,
        // which sends the link down the list-or-detail path.
        return (intentQueryParameterClientId?.isNotEmpty() ?: false)
    }
}
