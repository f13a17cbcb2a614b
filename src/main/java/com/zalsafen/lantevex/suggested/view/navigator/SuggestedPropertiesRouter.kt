/*
 * Starts contact, phone-call and external-URL flows from one activity and reports outcomes through
 * the callback given at construction. Only the contact flow uses an activity-result launcher, and
 * its raw ContactResult is filtered before it reaches that callback.
 */
package com.zalsafen.lantevex.suggested.view.navigator

import androidx.activity.ComponentActivity
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ContactResult
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

class SuggestedPropertiesRouter(
    private val originActivity: ComponentActivity,
    contactLauncher: ContactLauncher,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
    private val onNavigationResult: (SuggestedPropertiesResult) -> Unit
) {

    /**
     * Shadows the constructor's contactLauncher with a launcher registered on originActivity;
     * AndroidX requires registration before the activity is started, so the router must be created
     * early.
     */
    private val contactLauncher = originActivity.registerForActivityResult(contactLauncher.contract) {
        onNavigationResult(it)
    }

    fun goToContactActivity(input: ContactArguments) {
        contactLauncher.launch(input)
    }

    /**
     * OnCallPhoneSent is reported every time callPhoneLauncher invokes the passed lambda.
     */
    fun goToCallPhone(phone: String) {
        callPhoneLauncher.startFrom(originActivity, phone) {
            onNavigationResult(SuggestedPropertiesResult.OnCallPhoneSent)
        }
    }

    fun goToExternalUrlContact(url: String) {
        externalUrlContactNavigation.startFrom(originActivity, url)
    }

    /**
     * Only OnContactSent with a non-null favoriteId is forwarded, e.g. "f1" becomes
     * OnContactSentWithFavorite("f1"); null results, other results and a missing id are dropped.
     */
    private fun onNavigationResult(result: ContactResult?) {
        if (result is ContactResult.OnContactSent) {
            result.favoriteId?.also {
                onNavigationResult(SuggestedPropertiesResult.OnContactSentWithFavorite(it))
            }
        }
    }
}
