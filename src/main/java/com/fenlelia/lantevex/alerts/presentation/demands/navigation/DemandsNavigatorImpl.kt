/*
 * Routes each navigation request from the demands screen to the feature navigation it belongs to,
 * using the single ComponentActivity passed in as the origin. Alert frequency configuration is the
 * only result this class handles. Its launcher is registered when the object is built, and the
 * launcher callback turns the contract's result into a DemandsNavigatorResult for the
 * onNavigationResult lambda. Demand edition results go instead to the launcher the caller
 * supplies, so they never pass through here.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.navigation

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.demands.AlertsFrequencyConfigurationNavigation
import com.zalsafen.lantevex.navigation.demands.AlertsFrequencyConfigurationResultCallback
import com.zalsafen.lantevex.navigation.demands.DemandMatchesListNavigation
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation
import com.zalsafen.lantevex.navigation.demands.DemandsNavigator
import com.zalsafen.lantevex.navigation.demands.DemandsNavigatorResult
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListArguments
import com.zalsafen.lantevex.navigation.demands.model.SingleDetailArgument
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments
import com.zalsafen.lantevex.navigation.property.PostCreatedAlertNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments

class DemandsNavigatorImpl(
    alertsFrequencyConfigurationNavigation: AlertsFrequencyConfigurationNavigation,
    private val activity: ComponentActivity,
    private val authRouter: AuthRouter,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val homeLauncher: HomeLauncher,
    private val demandsNavigation: DemandsNavigation,
    private val demandMatchesListNavigation: DemandMatchesListNavigation,
    private val onNavigationResult: (DemandsNavigatorResult) -> Unit,
    private val postCreatedAlertNavigation: PostCreatedAlertNavigation,
) : DemandsNavigator {

    /**
     * This registration runs in the constructor because AndroidX only allows
     * registerForActivityResult before the activity reaches STARTED. Building this navigator later
     * throws IllegalStateException, so create it while the activity is being created.
     */
    private val alertsFrequencyConfigLauncher =
        activity.registerForActivityResult(alertsFrequencyConfigurationNavigation.contract) {
            // This calls the private function below, which takes the contract's nullable callback
            // type, rather than the constructor lambda of the same name.
            onNavigationResult(it)
        }

    override fun openPropertyDetail(arguments: SingleDetailArgument) =
        propertySingleDetailNavigation.startFrom(activity, arguments.propertyKey)

    override fun openProperties(listType: PropertiesListArguments.ListType) =
        propertiesListNavigation.startFrom(activity, PropertiesListArguments(listType))

    /**
     * The arguments go through the contract registered above, and the outcome comes back
     * asynchronously through that launcher's callback.
     */
    override fun openConfigureAlertFrequency(arguments: AlertsFrequencyConfigurationArguments) =
        alertsFrequencyConfigLauncher.launch(arguments)

    /**
     * The edition result is delivered to the caller's launcher, not to onNavigationResult, so the
     * caller must register that launcher itself.
     */
    override fun openDemandEdition(
        savedSearchId: String,
        registerForResult: ActivityResultLauncher<Intent>,
    ) = demandsNavigation.startForResultFrom(activity, savedSearchId, registerForResult)

    override fun openLogin() =
        authRouter.showLogin(InitialFragmentType.BenefitsConfigAlert)

    /**
     * Unlike openLogin, this asks for a result with request code 10. It is not part of
     * DemandsNavigator, so callers must hold this concrete type to use it.
     */
    fun openLoginForResult() =
        authRouter.showLoginForResult(
            10,
            InitialFragmentType.BenefitsConfigAlert
        )

    override fun goToPostCreatedAlert(arguments: PostCreatedAlertArguments) =
        postCreatedAlertNavigation.startFrom(activity, arguments)

    override fun openHome() =
        homeLauncher.startFrom(activity, true)

    override fun openDemandMatchesList(demandMatchedListArguments: DemandMatchedListArguments) =
        demandMatchesListNavigation.startFrom(activity, demandMatchedListArguments)

    private fun onNavigationResult(result: AlertsFrequencyConfigurationResultCallback?) {
        // Example: FrequencyUpdated carrying frequency f reaches the lambda as
        // DemandsNavigatorResult.FrequencyUpdated(f). A null result is dropped without notifying
        // the lambda.
        when (result) {
            is AlertsFrequencyConfigurationResultCallback.FrequencyUpdated -> {
                // The explicit invoke calls the constructor lambda rather than this same-named
                // function.
                onNavigationResult.invoke(DemandsNavigatorResult.FrequencyUpdated(result.frequency))
            }

            AlertsFrequencyConfigurationResultCallback.FrequencyUpdateError -> {
                onNavigationResult.invoke(DemandsNavigatorResult.FrequencyUpdateError)
            }

            null -> Unit
        }
    }
}
