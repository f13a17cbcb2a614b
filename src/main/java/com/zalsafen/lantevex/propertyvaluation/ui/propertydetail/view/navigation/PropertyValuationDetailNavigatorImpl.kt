/*
 * Moves from the detail screen to the next screens by handing a Context, held since construction,
 * to other navigation objects. It sends the user either to the valuation result flow, with the
 * property characteristics and source, or back to the property search.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.navigation

import android.content.Context
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationDetailNavigator
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.ValuationResultNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.model.PropertyCharacteristicsArguments

class PropertyValuationDetailNavigatorImpl(
    private val context: Context,
    private val propertyResultNavigation: ValuationResultNavigation,
    private val propertyValuationNavigation: PropertyValuationNavigation
) : PropertyValuationDetailNavigator {

    override fun goToValuationResult(propertyCharacteristicsArguments: PropertyCharacteristicsArguments, source: String) {
        propertyResultNavigation.startFrom(context, propertyCharacteristicsArguments, source)
    }

    /**
     * The search is started from the stored context alone, with no arguments carried over.
     */
    override fun goToSearchProperty() {
        propertyValuationNavigation.startFrom(context)
    }

}
