/*
 * Lets a caller ask for the property features screen without supplying a Context.
 */
package com.zalsafen.lantevex.navigation.property

import com.zalsafen.lantevex.navigation.property.model.PropertyFeaturesArguments

interface PropertyFeaturesNavigator {
    fun goToPropertyFeatures(arguments: PropertyFeaturesArguments)
}
