/*
 * Sends each navigation request from the matches list to its own navigation object, always
 * launching from the one Activity captured at construction. Most targets are plain starts. Demand
 * editing returns through a launcher the caller supplies, while the alert-frequency screen uses
 * the request-code result path, so the host receives results for these two through different
 * callbacks.
 */
package com.zalsafen.lantevex.demands.match.view.navigator

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.zalsafen.lantevex.navigation.demands.AlertsFrequencyConfigurationNavigation
import com.zalsafen.lantevex.navigation.demands.DemandMatchesListNavigator
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class DemandMatchesListNavigatorImpl(
    private val activity: Activity,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val demandsNavigation: DemandsNavigation,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val alertsFrequencyConfigurationNavigation: AlertsFrequencyConfigurationNavigation,
    private val shareLauncher: ShareLauncher,
) : DemandMatchesListNavigator {

    /**
     * Always passes the Demands list type; the caller cannot choose another variant.
     */
    override fun goToProperties() {
        propertiesListNavigation.startFrom(
            activity,
            PropertiesListArguments(PropertiesListArguments.ListType.Demands)
        )
    }

    override fun goToMyDemands() {
        demandsNavigation.startFrom(activity)
    }

    /**
     * The caller must register the launcher itself, because ActivityResultLauncher instances have
     * to be registered before the activity starts. The saved-search id tells the edit screen which
     * demand to open.
     */
    override fun openDemandEdition(
        savedSearchId: String,
        registerForResult: ActivityResultLauncher<Intent>
    ) {
        demandsNavigation.startForResultFrom(activity, savedSearchId, registerForResult)
    }

    override fun goToPropertySingleDetail(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        propertySingleDetailNavigation.startFrom(activity, propertyKeyPresentationModel)
    }

    /**
     * This screen is started for a result through a request code instead of a launcher, so its
     * outcome arrives through the activity's request-code result callback.
     */
    override fun goToAlertFrequencyConfiguration(alertsFrequencyConfigurationArguments: AlertsFrequencyConfigurationArguments) {
        // Request code for the frequency configuration result
        alertsFrequencyConfigurationNavigation.startForResultFrom(
            activity,
            alertsFrequencyConfigurationArguments,
            553
        )
    }

    override fun goToShare(share: ShareArgument) {
        shareLauncher.startFrom(activity, share)
    }
}
