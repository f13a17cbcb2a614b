/*
 * Sends the confirmation screen's three exits to other features by forwarding each request, with
 * the context given at construction, to the matching navigation interface.
 */
package com.zalsafen.lantevex.myproperties.view.adconfirmation.navigator

import android.content.Context
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation
import com.zalsafen.lantevex.navigation.myproperties.confirmation.AdInsertionConfirmationNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.pta.AdEditionNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * Holds one Context for its whole lifetime, so every navigation starts from that same context
 * rather than one supplied per call.
 */
internal class AdInsertionConfirmationNavigatorImpl(
    private val context: Context,
    private val myPropertiesNavigation: MyPropertiesNavigation,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val adEditionNavigation: AdEditionNavigation,
) : AdInsertionConfirmationNavigator {

    override fun goToMyProperties() {
        myPropertiesNavigation.startFrom(context)
    }

    override fun goToPropertyDetail(propertyKey: PropertyKeyPresentationModel) {
        propertySingleDetailNavigation.startFrom(context, propertyKey)
    }

    override fun goToEditProperty(adId: String) {
        // The ad id is passed unchanged to the edition navigation.
        adEditionNavigation.startFrom(context, adId)
    }
}
