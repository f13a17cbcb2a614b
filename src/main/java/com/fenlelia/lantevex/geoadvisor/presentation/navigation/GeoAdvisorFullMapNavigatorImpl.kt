/*
 * Opens the property detail screen from the full map and passes its result back in the full map's
 * own callback type. An activity-result launcher is registered with the detail navigation's
 * contract, and goToPropertySingleDetail launches it with a property key. Each non-null detail
 * result is translated and handed to the lambda given at construction.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.navigation

import androidx.activity.ComponentActivity

import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorFullMapNavigator
import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorFullMapResultCallback
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailResultCallback
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

internal class GeoAdvisorFullMapNavigatorImpl(
    activity: ComponentActivity,
    propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val onNavigationResult: (GeoAdvisorFullMapResultCallback) -> Unit
) : GeoAdvisorFullMapNavigator {

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this navigator
     * has to be built early in the activity's lifecycle, not lazily on first click.
     */
    private val singleDetailLauncher =
        activity.registerForActivityResult(propertySingleDetailNavigation.contract) {
            // A null result is dropped. The argument's type selects the private function below,
            // not the lambda property of the same name.
            it?.let { result -> onNavigationResult(result) }
        }

    fun goToPropertySingleDetail(key: PropertyKeyPresentationModel){
        singleDetailLauncher.launch(key)
    }

    /**
     * UpdateFavoriteAssignationFromDetail becomes the same-named full-map callback and is passed
     * to the construction lambda.
     */
    private fun onNavigationResult(result: PropertySingleDetailResultCallback) {
        when (result) {
            PropertySingleDetailResultCallback.UpdateFavoriteAssignationFromDetail -> onNavigationResult.invoke(
                GeoAdvisorFullMapResultCallback.UpdateFavoriteAssignationFromDetail)
        }
    }
}
