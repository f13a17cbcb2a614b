/*
 * Implements PropertyFeaturesNavigation by passing the context and the feature arguments straight
 * to DetailFeaturesActivity's own start helper.
 */
package com.zalsafen.lantevex.property.ui.navigation

import android.content.Context

import com.zalsafen.lantevex.navigation.property.PropertyFeaturesNavigation
import com.zalsafen.lantevex.navigation.property.model.PropertyFeaturesArguments
import com.zalsafen.lantevex.property.ui.screen.modules.features.DetailFeaturesActivity

class PropertyFeaturesNavigationImpl : PropertyFeaturesNavigation {

    override fun startFrom(context: Context, arguments: PropertyFeaturesArguments) {
        DetailFeaturesActivity.start(context, arguments)
    }
}
