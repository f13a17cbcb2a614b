/*
 * Starts the property features screen from a Context with PropertyFeaturesArguments and returns no
 * result.
 */
package com.zalsafen.lantevex.navigation.property

import android.content.Context
import com.zalsafen.lantevex.navigation.property.model.PropertyFeaturesArguments

interface PropertyFeaturesNavigation {
    fun startFrom(context: Context, arguments: PropertyFeaturesArguments)
}
