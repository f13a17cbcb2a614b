/*
 * Forwards each contact request to ContactNavigation, starting it from the Context given at
 * construction instead of from a per-call view.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.content.Context
import com.zalsafen.lantevex.navigation.contact.ContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

class DetailPriceInfoNavigator(
    private val context: Context,
    private val contactNavigation: ContactNavigation
) {
    fun goToContact(contact: ContactArguments) {
        contactNavigation.startFrom(context, contact)
    }
}
