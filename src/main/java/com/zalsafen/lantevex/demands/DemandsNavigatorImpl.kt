/*
 * Turns demand-screen navigation requests into launches of other features' screens, all started
 * from a fragment held only weakly. Most routes need a context taken from that fragment and
 * silently do nothing once it is gone or detached. The alert-frequency screen is the exception: it
 * goes through a result launcher registered on the host activity at construction. Its
 * FrequencyUpdated result is translated into a DemandsNavigatorResult and passed to the
 * onNavigationResult callback supplied by the owner.
 */
package com.zalsafen.lantevex.demands

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import com.zalsafen.lantevex.base.utils.weakReference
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
import com.zalsafen.lantevex.navigation.home.HomeNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation

class DemandsNavigatorImpl(
    fragment: Fragment,
    alertsFrequencyConfigurationNavigation: AlertsFrequencyConfigurationNavigation,
    private val authRouter: AuthRouter,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val homeNavigation: HomeNavigation,
    private val demandsNavigation: DemandsNavigation,
    private val demandMatchesListNavigation: DemandMatchesListNavigation,
    private val onNavigationResult: (result: DemandsNavigatorResult) -> Unit,
) : DemandsNavigator {

    /**
     * Held weakly so this navigator does not keep a destroyed fragment alive; it reads as null
     * after collection.
     */
    private val fragment: Fragment? by weakReference(fragment)
    /**
     * Null both when the fragment is collected and when it is not attached to a host.
     */
    private val context get() = fragment?.context
    /**
     * Uses the constructor parameter, not the weak property, so the fragment is non-null here. The
     * launcher is null if the fragment has no activity yet. Registration happens in the
     * initializer because result launchers must be registered before the host reaches the started
     * state.
     */
    private val alertsFrequencyConfigLauncher: ActivityResultLauncher<AlertsFrequencyConfigurationArguments>? =
        fragment
            .activity
            ?.registerForActivityResult(
                alertsFrequencyConfigurationNavigation.contract,
                ::onNavigationResult
            )

    override fun openPropertyDetail(arguments: SingleDetailArgument) {
        // Without a context the request is dropped with no error or callback.
        val context = context ?: return
        propertySingleDetailNavigation.startFrom(
            context = context,
            propertyId = arguments.propertyKey,
            isAutoLikeDetailFlow = arguments.isAddToFavoriteFromPush,
            isAutoDiscardDetailFlow = arguments.isAddToDiscardFromPush
        )
    }

    override fun openProperties(listType: PropertiesListArguments.ListType) {
        val context = context ?: return
        propertiesListNavigation
            .startFrom(context, PropertiesListArguments(listType))
    }

    override fun openConfigureAlertFrequency(arguments: AlertsFrequencyConfigurationArguments) {
        // Does nothing when registration was skipped for lack of an activity.
        alertsFrequencyConfigLauncher?.launch(arguments)
    }

    override fun openDemandEdition(
        savedSearchId: String,
        registerForResult: ActivityResultLauncher<Intent>
    ) {
        // The edit screen's result goes to the launcher supplied by the caller, not to
        // onNavigationResult.
        val context = context ?: return
        demandsNavigation.startForResultFrom(
            context = context,
            savedSearchId = savedSearchId,
            launcher = registerForResult
        )
    }

    override fun openLogin() {
        // Needs no context, so this route still works after the fragment is gone.
        authRouter.showLogin(InitialFragmentType.BenefitsConfigAlert)
    }

    override fun openHome() {
        val context = context ?: return
        // Clears the task above home, so the user does not return to this screen from it.
        homeNavigation.startFrom(context, isClearTopTask = true)
    }

    override fun openDemandMatchesList(demandMatchedListArguments: DemandMatchedListArguments) {
        val context = context ?: return
        demandMatchesListNavigation.startFrom(context, demandMatchedListArguments)
    }

    /**
     * Only FrequencyUpdated is forwarded, with its frequency unchanged; any other result type
     * falls through the when and is ignored.
     */
    private fun onNavigationResult(result: AlertsFrequencyConfigurationResultCallback) {
        when (result) {
            is AlertsFrequencyConfigurationResultCallback.FrequencyUpdated -> onNavigationResult.invoke(
                DemandsNavigatorResult.FrequencyUpdated(result.frequency)
            )
        }
    }
}
