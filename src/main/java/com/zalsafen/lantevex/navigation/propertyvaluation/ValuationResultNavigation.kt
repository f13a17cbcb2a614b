/*
 * Declares how to start the valuation result from a Context, given property characteristics and a
 * source string.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation

import android.content.Context
import com.zalsafen.lantevex.navigation.propertyvaluation.model.PropertyCharacteristicsArguments

interface ValuationResultNavigation {

    fun startFrom(context: Context, propertyCharacteristicsArguments: PropertyCharacteristicsArguments, source: String)
}
