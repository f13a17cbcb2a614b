/*
 * Turns each navigation request from the demand-matches screen into a call on an injected
 * navigation or launcher, using the hosting activity as the start context. The two favourites
 * flows are registered for activity results when this object is built. Their results pass through
 * private overloads that map them to DemandMatchesNavigationResult and hand them to the
 * constructor callback. Demand edition reports instead to a launcher the caller passes in.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.navigator

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.demands.AlertsFrequencyConfigurationNavigation
import com.zalsafen.lantevex.navigation.demands.DemandMatchesListNavigator
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationResultCallback
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * Must be built before the activity reaches STARTED, because the field initializers call
 * registerForActivityResult, which AndroidX rejects after that point. The two favourites
 * navigations are used only for their contracts and are not stored.
 */
class DemandMatchesListNavigatorImpl(
    favoriteAssignationNavigation: FavoriteAssignationNavigation,
    favoriteNewAssignationNavigation: FavoriteNewAssignationNavigation,
    private val activity: ComponentActivity,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val demandsNavigation: DemandsNavigation,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val alertsFrequencyConfigurationNavigation: AlertsFrequencyConfigurationNavigation,
    private val shareLauncher: ShareLauncher,
    private val contactLauncher: ContactLauncher,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
    private val onNavigationResult: (DemandMatchesNavigationResult) -> Unit,
) : DemandMatchesListNavigator {

    /**
     * The contract's result type selects the private overload below, which maps the result before
     * forwarding it.
     */
    private val favoriteNewAssignationLauncher =
        activity.registerForActivityResult(favoriteNewAssignationNavigation.contract) { onNavigationResult(it) }

    /**
     * Same wiring for the partial-remove flow, routed to the FavoriteAssignationResultCallback
     * overload, which also handles NewListCreated.
     */
    private val favoriteAssignationLauncher =
        activity.registerForActivityResult(favoriteAssignationNavigation.contract) { onNavigationResult(it) }

    override fun goToProperties() {
        propertiesListNavigation.startFrom(
            activity,
            PropertiesListArguments(
                PropertiesListArguments.ListType.Demands,
            ),
        )
    }

    override fun goToMyDemands() {
        demandsNavigation.startFrom(activity)
    }

    /**
     * The edition result goes to the caller's registerForResult launcher, not to
     * onNavigationResult, so the caller owns that outcome.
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
     * Lacks override, so it is not part of DemandMatchesListNavigator and is reachable only
     * through this concrete type. Whoever reads the result must match this same fixed value.
     */
    fun goToAlertFrequencyConfiguration(alertsFrequencyConfigurationArguments: AlertsFrequencyConfigurationArguments) {
        alertsFrequencyConfigurationNavigation.startForResultFrom(
            activity,
            alertsFrequencyConfigurationArguments,
            // request code for the frequency configuration result
            553,
        )
    }

    override fun goToShare(share: ShareArgument) {
        shareLauncher.startFrom(activity, share)
    }

    override fun goToNewFavoriteAssignation(arguments: FavoriteAssignationArguments) {
        // The outcome arrives later through the launcher's registered callback, not from this
        // call.
        favoriteNewAssignationLauncher.launch(arguments)
    }

    override fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        favoriteAssignationLauncher.launch(arguments)
    }

    override fun goToContactForm(input: ContactArguments) {
        contactLauncher.startForResultFrom(activity, input)
    }

    override fun goToCallPhone(phone: String) {
        callPhoneLauncher.startFrom(activity, phone)
    }

    override fun goToExternalUrlContact(url: String) {
        externalUrlContactNavigation.startFrom(activity, url)
    }

    /**
     * Maps each new-assignation result onto DemandMatchesNavigationResult, and a null result
     * forwards nothing. For example, SingleAssignation with listName "Beach" becomes
     * FavoriteSingleAssignation("Beach"). The when has no else branch, so any new callback type
     * must be mapped here before the code compiles.
     */
    private fun onNavigationResult(result: FavoriteNewAssignationResultCallback?) {
        if (result == null) return
        // The explicit invoke reaches the constructor callback property rather than one of these
        // same-named overloads.
        onNavigationResult.invoke(
            when (result) {
                FavoriteNewAssignationResultCallback.EmptyAssignation -> DemandMatchesNavigationResult.FavoriteEmptyAssignation
                FavoriteNewAssignationResultCallback.MultipleAssignation -> DemandMatchesNavigationResult.FavoriteMultipleAssignation
                is FavoriteNewAssignationResultCallback.SingleAssignation -> {
                    DemandMatchesNavigationResult.FavoriteSingleAssignation(result.listName)
                }
            },
        )
    }

    private fun onNavigationResult(result: FavoriteAssignationResultCallback?) {
        if (result == null) return
        onNavigationResult.invoke(
            when (result) {
                FavoriteAssignationResultCallback.EmptyAssignation -> DemandMatchesNavigationResult.FavoriteEmptyAssignation
                FavoriteAssignationResultCallback.MultipleAssignation -> DemandMatchesNavigationResult.FavoriteMultipleAssignation
                // This return leaves the whole function, so creating a new list sends nothing to
                // the callback.
                FavoriteAssignationResultCallback.NewListCreated -> return
                is FavoriteAssignationResultCallback.SingleAssignation -> {
                    DemandMatchesNavigationResult.FavoriteSingleAssignation(result.listName)
                }
            },
        )
    }
}
