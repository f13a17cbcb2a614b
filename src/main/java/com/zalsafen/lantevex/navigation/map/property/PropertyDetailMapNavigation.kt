/*
 * Starts the property map from an Activity, expecting a result back.
 */
package com.zalsafen.lantevex.navigation.map.property

import android.app.Activity
import com.zalsafen.lantevex.navigation.map.property.model.PropertyMapArguments

interface PropertyDetailMapNavigation {
    fun startForResultFrom(activity: Activity, propertyMapArguments: PropertyMapArguments)
}
