/*
 * Carries out GeoAdvisor navigation for one activity, which serves as the context for every
 * launch. Search goes through the properties list navigation. The GeoAdvisor, full-map and rate
 * screens go through GeoAdvisorLauncher. Property detail uses an activity-result launcher
 * registered at construction. Detail results are reduced to a no-argument callback, so the caller
 * learns only that something changed.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.navigation

import androidx.activity.ComponentActivity

import com.fenlelia.lantevex.geoadvisor.router.GeoAdvisorRouter
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailResultCallback
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

internal class GeoAdvisorRouterImpl(
    singleDetailNavigation: PropertySingleDetailNavigation,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val geoAdvisorLauncher: GeoAdvisorLauncher,
    private val activity: ComponentActivity,
    private val onNavigationResult: () -> Unit
) : GeoAdvisorRouter {

    /**
     * Registration happens in the constructor, so the router must exist before the activity is
     * STARTED. Null results are dropped.
     */
    private val singleDetailLauncher =
        activity.registerForActivityResult(singleDetailNavigation.contract) {
            // The argument's type selects the private function below, not the lambda property of
            // the same name.
            it?.let { result -> onNavigationResult(result) }
        }

    /**
     * Opens the list with ListType.Other and sets no other arguments here.
     */
    override fun goToSearch() {
        propertiesListNavigation.startFrom(
            activity,
            PropertiesListArguments(
                listType = PropertiesListArguments.ListType.Other
            )
        )
    }

    override fun goToGeoAdvisor(combinedLocations: String) {
        // The sell type is left at its null default.
        geoAdvisorLauncher.startFrom(activity, combinedLocations)
    }

    override fun goToFullMap(
        combinedLocations: String,
        tabSelectedIndex: Int
    ) {
        geoAdvisorLauncher.openFullMap(
            activity,
            combinedLocations,
            tabSelectedIndex
        )
    }

    override fun goToRates(combinedLocations: String) {
        geoAdvisorLauncher.openRate(
            activity,
            combinedLocations
        )
    }

    override fun goToPropertyDetail(property: PropertyKeyPresentationModel) {
        singleDetailLauncher.launch(property)
    }

    /**
     * Only UpdateFavoriteAssignationFromDetail fires the callback, and it carries no data.
     */
    private fun onNavigationResult(result: PropertySingleDetailResultCallback) {
        when (result) {
            PropertySingleDetailResultCallback.UpdateFavoriteAssignationFromDetail -> onNavigationResult.invoke()
        }
    }

}
