/*
 * Implements the contact bar's navigation by handing each route to the matching launcher, together
 * with the Context injected at construction. Callers therefore pass only the phone, URL or contact
 * arguments.
 */
package com.zalsafen.lantevex.contact.view.navigator

import android.content.Context
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactBarNavigator
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

/**
 * The contact bar's routes, each started from the Context the navigator was made with.
 */
class ContactBarNavigatorImpl(
    private val context: Context,
    private val contactLauncher: ContactLauncher,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
) : ContactBarNavigator {

    /**
     * No onDialLaunched is passed, so the default declared for it on CallPhoneLauncher is used.
     */
    override fun goToCallPhone(phone: String) {
        callPhoneLauncher.startFrom(context, phone)
    }

    override fun goToExternalUrlContact(url: String) {
        externalUrlContactNavigation.startFrom(context, url)
    }

    /**
     * Starts ContactActivity without waiting for a result. A caller that needs the contact outcome
     * uses ContactLauncher's contract or startForResultFrom instead.
     */
    override fun goToContactActivity(contactArguments: ContactArguments) {
        contactLauncher.startFrom(context, contactArguments)
    }
}
