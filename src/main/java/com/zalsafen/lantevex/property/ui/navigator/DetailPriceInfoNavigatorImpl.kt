/*
 * Opens the contact form from the price info section, using the supplied Context and
 * ContactLauncher without waiting for a result.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.content.Context

import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.property.DetailPriceInfoNavigator

class DetailPriceInfoNavigatorImpl(
    private val context: Context,
    private val contactLauncher: ContactLauncher
) : DetailPriceInfoNavigator {

    override fun goToContact(contact: ContactArguments) {
        // Plain startFrom, so no result returns here, unlike the detail router's
        // startForResultFrom.
        contactLauncher.startFrom(context, contact)
    }
}
