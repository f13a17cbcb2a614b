/*
 * Routes the favorites map to property detail, contact, phone call and external URL screens, and
 * passes back to onNavigationResult only the results the map needs. Property detail and contact
 * use activity-result launchers registered on activity at construction, so the object has to be
 * built before that activity is STARTED. Phone and URL screens are started directly and return
 * nothing. Two private onNavigationResult overloads filter what comes back and turn the accepted
 * results into FavoritesMapNavigatorResultCallback values.
 */
package com.zalsafen.lantevex.favorites.ui.navigation

import androidx.activity.ComponentActivity

import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ContactResult
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.favorites.FavoritesMapNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesMapNavigatorResultCallback
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailResultCallback
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class FavoritesMapNavigatorImpl (
    private val activity: ComponentActivity,
    propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
    contactLauncher: ContactLauncher,
    private val onNavigationResult: (FavoritesMapNavigatorResultCallback) -> Unit
) : FavoritesMapNavigator {

    private val singleDetailLauncher = activity.registerForActivityResult(propertySingleDetailNavigation.contract) {
        onNavigationResult(it)
    }

    private val favoriteToContact = activity.registerForActivityResult(contactLauncher.contract) { result ->
        onNavigationResult(result)
    }

    override fun goToPropertySingleDetail(key: PropertyKeyPresentationModel) {
        singleDetailLauncher.launch(key)
    }

    override fun goToContactActivity(
        input: ContactArguments
    ) {
        favoriteToContact.launch(input)
    }

    /**
     * Started with no launcher, so the call screen never reports anything back.
     */
    override fun goToCallPhone(phone: String) {
        callPhoneLauncher.startFrom(activity, phone)

    }

    override fun goToExternalUrlContact(url: String) {
        externalUrlContactNavigation.startFrom(activity, url)
    }

    /**
     * Only UpdateFavoriteAssignationFromDetail is forwarded; a null result is ignored.
     */
    private fun onNavigationResult(result: PropertySingleDetailResultCallback?) {
        when (result) {
            PropertySingleDetailResultCallback.UpdateFavoriteAssignationFromDetail -> {
                onNavigationResult(FavoritesMapNavigatorResultCallback.UpdateFavoriteAssignationFromDetail)
            }
            null -> Unit
        }
    }

    /**
     * Only OnDuplicatesContactsSent is forwarded; every other ContactResult is swallowed, so the
     * map hears nothing about it.
     */
    private fun onNavigationResult(result: ContactResult) {
        when (result) {
            is ContactResult.OnDuplicatesContactsSent -> {
                onNavigationResult(FavoritesMapNavigatorResultCallback.OnDuplicatesContactsSent)
            }
            else -> Unit
        }
    }
}
