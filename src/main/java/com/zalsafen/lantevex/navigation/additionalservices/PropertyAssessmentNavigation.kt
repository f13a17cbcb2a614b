package com.zalsafen.lantevex.navigation.additionalservices

import android.content.Context
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.SellWithAgencyNavigation

/**
 * The Context is fixed at construction, and both actions start from it, so callers never pass one
 * in. Open, so the installed app's navigation can stand in for it.
 */
open class PropertyAssessmentNavigation(
    private val context: Context,
    private val propertyValuationNavigation: PropertyValuationNavigation,
    private val sellWithAgencyNavigation: SellWithAgencyNavigation
) {
    open fun openPropertyAssessment() {
        propertyValuationNavigation.startFrom(context = context)
    }

    /**
     * This uses the same stored Context as openPropertyAssessment, only through a different
     * navigation.
     */
    open fun openSellWithAgency() {
        sellWithAgencyNavigation.startFrom(context = context)
    }
}
