/*
 * Destinations the demands feature can send the user to: login, home, property lists and detail,
 * the matched list, demand edition, the post-created-alert screen and frequency configuration.
 */
package com.zalsafen.lantevex.navigation.demands

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListArguments
import com.zalsafen.lantevex.navigation.demands.model.SingleDetailArgument
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments

interface DemandsNavigator {
    fun openLogin()
    fun openHome()
    /**
     * Takes only the list type, not full PropertiesListArguments.
     */
    fun openProperties(listType: PropertiesListArguments.ListType)
    fun openPropertyDetail(arguments: SingleDetailArgument)
    fun openDemandMatchesList(demandMatchedListArguments: DemandMatchedListArguments)
    /**
     * Receives the caller's ActivityResultLauncher, so the edition result is delivered to the
     * callback the caller registered.
     */
    fun openDemandEdition(
        savedSearchId: String,
        registerForResult: ActivityResultLauncher<Intent>
    )

    fun goToPostCreatedAlert(arguments: PostCreatedAlertArguments)
    fun openConfigureAlertFrequency(arguments: AlertsFrequencyConfigurationArguments)
}
