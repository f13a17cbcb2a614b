/*
 * Lets a fullscreen gallery screen open contact, external-URL and phone-call flows from its host
 * activity, and turns their outcomes into FullscreenGalleryResult values for one callback. Contact
 * results come back through an activity-result launcher registered when the router is constructed.
 * AndroidX requires that registration before the activity reaches STARTED, so the router must be
 * created early in the activity's lifecycle. Phone calls report through a callback handed to
 * CallPhoneLauncher, and external URLs report nothing.
 */
package com.zalsafen.lantevex.image.gallery.ui.navigation

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher

import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ContactResult
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

class FullscreenGalleryRouter(
    private val originActivity: ComponentActivity,
    contactLauncher: ContactLauncher,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
    private val onNavigationResult: (FullscreenGalleryResult) -> Unit
) {

    /**
     * Registered once, here. The lambda's argument resolves to the private ContactResult? overload
     * rather than to the constructor callback, so every contact result is filtered there first.
     */
    private val contactLauncher: ActivityResultLauncher<ContactArguments> =
        originActivity.registerForActivityResult(contract = contactLauncher.contract) { contactResult ->
            onNavigationResult(contactResult)
        }

    fun goToContactActivity(input: ContactArguments) {
        contactLauncher.launch(input)
    }

    fun goToExternalUrlContact(url: String) {
        externalUrlContactNavigation.startFrom(
            context = originActivity,
            url = url
        )
    }

    fun goToCallPhone(phone: String) {
        callPhoneLauncher.startFrom(
            context = originActivity,
            phone = phone
        ) {
            // Runs whenever CallPhoneLauncher invokes this trailing callback; the launcher decides
            // when that happens.
            onNavigationResult(FullscreenGalleryResult.OnCallPhoneSent)
        }
    }

    /**
     * Null results, every result other than OnContactSent, and OnContactSent without a favoriteId
     * are all dropped silently. For example, OnContactSent with favoriteId 42 becomes
     * OnContactSentWithFavorite(42).
     */
    private fun onNavigationResult(result: ContactResult?) {
        if (result == null) return
        when (result) {
            is ContactResult.OnContactSent -> {
                result.favoriteId?.let {
                    onNavigationResult(
                        FullscreenGalleryResult.OnContactSentWithFavorite(
                            favoriteId = it
                        )
                    )
                }
            }
            else -> {}
        }
    }

}
