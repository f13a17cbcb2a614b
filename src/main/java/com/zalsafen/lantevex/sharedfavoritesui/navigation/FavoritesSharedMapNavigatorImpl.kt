/*
 * Carries out the shared favorites map's navigation requests from an activity and passes certain
 * results back. The detail and contact screens open through result launchers registered when this
 * object is built. Their results are narrowed to FavoritesSharedMapNavigatorResult values for the
 * onNavigationResult callback. Phone calls and external URLs start without waiting for a result.
 */
package com.zalsafen.lantevex.sharedfavoritesui.navigation

import androidx.activity.ComponentActivity

import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ContactResult
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.favorites.FavoritesSharedMapNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesSharedMapNavigatorResult
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailResultCallback
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

internal class FavoritesSharedMapNavigatorImpl(
    private val activity: ComponentActivity,
    propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
    contactLauncher: ContactLauncher,
    private val onNavigationResult: (FavoritesSharedMapNavigatorResult) -> Unit
) : FavoritesSharedMapNavigator {

    /**
     * registerForActivityResult runs during construction, so this object must be created before
     * the activity reaches STARTED; the Activity Result API throws otherwise.
     */
    private val singleDetailLauncher = activity.registerForActivityResult(
        propertySingleDetailNavigation.contract,
        ::onNavigationResult
    )
    /**
     * This property shadows the constructor parameter of the same name, which only supplies the
     * contract.
     */
    private val contactLauncher = activity.registerForActivityResult(
        contactLauncher.contract,
        ::onNavigationResult
    )

    override fun goToPropertySingleDetail(key: PropertyKeyPresentationModel) {
        singleDetailLauncher.launch(key)
    }

    override fun goToContactActivity(input: ContactArguments) {
        contactLauncher.launch(input)
    }

    override fun goToCallPhone(phone: String) {
        callPhoneLauncher.startFrom(activity, phone)
    }

    override fun goToExternalUrlContact(url: String) {
        externalUrlContactNavigation.startFrom(activity, url)
    }

    /**
     * A null result is ignored, so the callback fires only when the detail screen reports a
     * favorite assignation change.
     */
    private fun onNavigationResult(result: PropertySingleDetailResultCallback?) {
        when (result) {
            // This call reaches the constructor's callback, not these overloads, because its
            // argument is a FavoritesSharedMapNavigatorResult.
            PropertySingleDetailResultCallback.UpdateFavoriteAssignationFromDetail ->
                onNavigationResult(FavoritesSharedMapNavigatorResult.UpdateFavoriteAssignationFromDetail)
            null -> Unit
        }
    }

    /**
     * Only OnDuplicatesContactsSent reaches the callback; every other ContactResult is dropped.
     */
    private fun onNavigationResult(result: ContactResult) {
        when (result) {
            is ContactResult.OnDuplicatesContactsSent ->
                onNavigationResult(FavoritesSharedMapNavigatorResult.OnDuplicatesContactsSent)
            else -> Unit
        }
    }
}
