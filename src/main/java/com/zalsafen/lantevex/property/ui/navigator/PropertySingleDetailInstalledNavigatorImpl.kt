/*
 * Sends the navigation requests of the single-detail screen to the injected navigation helpers,
 * always starting them from the held Activity. A list request reopens the properties list with the
 * given Intent or, without one, falls back to the home launcher. A detail request passes the
 * property key through as is.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity
import android.content.Intent
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailInstalledNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class PropertySingleDetailInstalledNavigatorImpl(
    private val activity: Activity,
    private val homeLauncher: HomeLauncher,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation
) : PropertySingleDetailInstalledNavigator {

    /**
     * A non-null Intent goes to the properties list navigation and the method returns at once, so
     * the home launcher runs only when the Intent is null.
     */
    override fun goToPropertiesList(intent: Intent?) {
        if (intent != null) {
            propertiesListNavigation.startFrom(activity, intent)
            return
        }
        homeLauncher.startFrom(activity, false)
    }

    override fun goToSingleDetail(propertyKey: PropertyKeyPresentationModel) {
        propertySingleDetailNavigation.startFrom(activity, propertyKey)
    }
}
