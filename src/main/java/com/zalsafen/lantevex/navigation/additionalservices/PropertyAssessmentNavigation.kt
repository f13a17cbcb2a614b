package com.zalsafen.lantevex.navigation.additionalservices

import android.content.Context
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.SellWithAgencyNavigation

/**
 * The Context is fixed at construction, and both actions start from it, so callers never pass one
 * in.
 */
class PropertyAssessmentNavigation(
    private val context: Context,
    private val propertyValuationNavigation: PropertyValuationNavigation,
    private val sellWithAgencyNavigation: SellWithAgencyNavigation
) {
    fun openPropertyAssessment() {
        propertyValuationNavigation.startFrom(context = context)
    }

    /**
     * This uses the same stored Context as openPropertyAssessment, only through a different
     * navigation.
     */
    fun openSellWithAgency() {
        sellWithAgencyNavigation.startFrom(context = context)
    }
}
