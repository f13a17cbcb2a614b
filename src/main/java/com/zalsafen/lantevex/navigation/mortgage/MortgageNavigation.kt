/*
 * Entry point that opens the mortgage flow from a Context for the given property key.
 */
package com.zalsafen.lantevex.navigation.mortgage

import android.content.Context
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface MortgageNavigation {

    fun startFrom(context: Context, propertyKey: PropertyKeyPresentationModel)
}
