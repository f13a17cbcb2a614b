/*
 * Declares one entry point that takes an Android Context and a property key model.
 */
package com.zalsafen.lantevex.navigation.favorites

import android.content.Context
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface FavoriteSharedPropertyDetailNavigation {
    fun startFrom(context: Context, input: PropertyKeyPresentationModel)
}
