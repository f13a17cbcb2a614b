/*
 * Routes the two assessment actions of the base navigation to concrete screens: each override
 * hands the stored context to its matching injected navigator and adds no logic of its own.
 */
package com.zalsafen.lantevex.propertyCard.view.navigation

import android.content.Context
import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.SellWithAgencyNavigation

class PropertyAssessmentInstalledNavigationImpl(
    private val context: Context,
    private val propertyValuationNavigation: PropertyValuationNavigation,
    private val sellWithAgencyNavigation: SellWithAgencyNavigation
) : PropertyAssessmentNavigation(context, propertyValuationNavigation, sellWithAgencyNavigation) {

    /**
     * Only the valuation navigator is used here, and the base implementation is never called.
     */
    override fun openPropertyAssessment() {
        propertyValuationNavigation.startFrom(context)
    }

    override fun openSellWithAgency() {
        sellWithAgencyNavigation.startFrom(context)
    }

}
