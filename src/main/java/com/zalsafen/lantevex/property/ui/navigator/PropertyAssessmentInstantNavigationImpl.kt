/*
 * Opens instant-app message screens for selling-related actions from the given activity. Property
 * assessment shows the valuation-tool message, and the sell-with-agency action shows its own
 * message; each message is built from the string provider and converted to navigation arguments.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.ui.view.model.InstantMessageUiModel
import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation
import com.zalsafen.lantevex.navigation.base.InstantMessageNavigation

class PropertyAssessmentInstantNavigationImpl(
    private val activity: Activity,
    private val stringProvider: StringProvider,
    private val instantMessageNavigation: InstantMessageNavigation
) : PropertyAssessmentNavigation {
    override fun openPropertyAssessment() {
        instantMessageNavigation.startFrom(
            activity = activity,
            instantMessageArguments = InstantMessageUiModel.ValuationTool(stringProvider).toArguments()
        )
    }

    /**
     * This method is not part of the navigation interface, so callers need this concrete type to
     * reach it.
     */
    fun openSellWithAgency() {
        instantMessageNavigation.startFrom(
            activity = activity,
            instantMessageArguments = InstantMessageUiModel.SellWithAgency(stringProvider).toArguments()
        )
    }
}
