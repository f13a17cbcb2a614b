/*
 * Declares two moves: to property search, or to a valuation result carrying characteristics and a
 * source.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation

import com.zalsafen.lantevex.navigation.propertyvaluation.model.PropertyCharacteristicsArguments

interface PropertyValuationDetailNavigator {

    fun goToSearchProperty()

    fun goToValuationResult(propertyCharacteristicsArguments: PropertyCharacteristicsArguments, source: String)

}
