/*
 * Navigates from the property detail map module. goToMap opens the full map screen with the
 * context taken from the given view, while goToContact hands off to contact navigation with the
 * context injected at construction.
 */
package com.pelvoria.lantevex.v5.property.ui.navigator

import android.content.Context
import com.zalsafen.lantevex.map.property.view.ui.PropertyDetailMapActivity
import com.zalsafen.lantevex.navigation.contact.ContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetContext
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel
import com.zalsafen.lantevex.property.ui.navigator.DetailItemMapNavigator

class DetailItemMapInstalledNavigator(
    private val context: Context,
    private val contactNavigation: ContactNavigation
) : DetailItemMapNavigator {

    override fun goToMap(propertyMapViewModel: PropertyMapViewModel, navigationAwareView: NavigationAwareView?) {
        // If safeGetContext returns null, the apply block is skipped and no screen opens. Inside
        // the block, this is the resolved context.
        navigationAwareView.safeGetContext()?.apply {
            PropertyDetailMapActivity.openActivity(
                context = this,
                propertyMapViewModel = propertyMapViewModel
            )
        }
    }

    override fun goToContact(contact: ContactArguments) {
        // Uses the constructor context, not one taken from a view.
        contactNavigation.startFrom(
            context = context,
            contactArguments = contact
        )
    }
}
