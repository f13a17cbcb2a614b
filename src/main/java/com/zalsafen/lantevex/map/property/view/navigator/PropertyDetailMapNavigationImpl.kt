/*
 * Opens the property map screen for a result. The navigation-layer arguments are turned into the
 * map screen's view model, wrapped in that screen's intent and launched from the caller's
 * activity.
 */
package com.zalsafen.lantevex.map.property.view.navigator

import android.app.Activity

import com.zalsafen.lantevex.map.property.view.navigator.mapper.PropertyMapArgumentsViewMapper
import com.zalsafen.lantevex.map.property.view.ui.PropertyDetailNewMapActivity
import com.zalsafen.lantevex.navigation.map.property.PropertyDetailMapNavigation
import com.zalsafen.lantevex.navigation.map.property.model.PropertyMapArguments

class PropertyDetailMapNavigationImpl(
    private val propertyMapArgumentsViewMapper: PropertyMapArgumentsViewMapper
) : PropertyDetailMapNavigation {

    override fun startForResultFrom(
        activity: Activity,
        propertyMapArguments: PropertyMapArguments
    ) {
        val intent = PropertyDetailNewMapActivity.getIntent(
            activity,
            propertyMapArgumentsViewMapper.map(propertyMapArguments)
        )
        // The result returns to the calling activity's onActivityResult under request code 20007,
        // so the code that handles it there must check for that same code.
        activity.startActivityForResult(
            intent,
            20007
        )
    }
}
