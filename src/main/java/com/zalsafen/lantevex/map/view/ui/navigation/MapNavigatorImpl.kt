/*
 * Carries out the map screen's navigation requests from one host activity and reports contact
 * outcomes back as MapResult values. Most targets are started directly from originActivity. The
 * contact screen is instead launched through an activity-result launcher registered at
 * construction. Its result is translated by the private onNavigationResult overload before
 * reaching the callback passed in.
 */
package com.zalsafen.lantevex.map.view.ui.navigation

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher

import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeLauncher
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ContactResult
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation
import com.zalsafen.lantevex.navigation.map.MapNavigator
import com.zalsafen.lantevex.navigation.map.MapResult
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation
import com.zalsafen.lantevex.tracking.model.PageType

class MapNavigatorImpl(
    private val originActivity: ComponentActivity,
    private val suggestNavigation: SuggestNavigation,
    private val demandsNavigation: DemandsNavigation,
    private val commutingTimeLauncher: CommutingTimeLauncher,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
    contactLauncher: ContactLauncher,
    private val onNavigationResult: (result: MapResult) -> Unit
) : MapNavigator {

    /**
     * registerForActivityResult runs in the property initializer, so this object must be built
     * before the activity reaches STARTED. Registering later throws IllegalStateException.
     */
    private val mapToContact: ActivityResultLauncher<ContactArguments> =
        originActivity.registerForActivityResult(contactLauncher.contract) {
            // Here it is a ContactResult, so this resolves to the private overload below, not to
            // the constructor lambda of the same name.
            onNavigationResult(
                it
            )
        }

    override fun goToMyDemands() {
        demandsNavigation.startFrom(originActivity)
    }

    override fun goToCommutingTime() {
        // The map page type is passed as text to identify where the request came from.
        commutingTimeLauncher.startFrom(originActivity, PageType.MAP.toString())
    }

    override fun goToContactActivity(input: ContactArguments) {
        // The outcome arrives later through mapToContact's callback, not as a return value.
        mapToContact.launch(input)
    }

    override fun goToCallPhone(phone: String) {
        callPhoneLauncher.startFrom(originActivity, phone)
    }

    override fun goToExternalUrlContact(url: String) {
        externalUrlContactNavigation.startFrom(originActivity, url)
    }

    /**
     * Duplicate sends are forwarded as they are, and a sent contact is forwarded only when it
     * carries a favourite id. A send without duplicates produces no callback at all.
     */
    private fun onNavigationResult(it: ContactResult) {
        when (it) {
            is ContactResult.OnDuplicatesContactsSent -> onNavigationResult(
                MapResult.OnDuplicatesContactsSent
            )

            is ContactResult.OnContactSent -> {
                val id = it.favoriteId
                // A contact sent without a favourite id is dropped silently.
                if (id != null) {
                    onNavigationResult(MapResult.OnContactSentWithFavorite(id))
                }
            }

            is ContactResult.OnNoDuplicatesContactsSent -> Unit
        }
    }
}
