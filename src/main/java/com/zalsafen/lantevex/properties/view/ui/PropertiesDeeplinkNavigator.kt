/*
 * Routes an incoming deep-link intent either to the properties list or to a single property's
 * detail, using the context and navigation objects the implementing class supplies.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation

interface PropertiesDeeplinkNavigator {

    val context: Context
    val propertiesListNavigation: PropertiesListNavigation
    val propertySingleDetailNavigation: PropertySingleDetailNavigation

    fun navigateFromUrl(originalIntent: Intent)

    fun navigateToListOrDetail(originalIntent: Intent) {
        // A null intent URI is not counted as a list URL, so such intents go to the single-detail
        // screen.
        if (isListUrl(originalIntent.data)) {
            propertiesListNavigation.startFrom(context, originalIntent)
        } else {
            propertySingleDetailNavigation.startFrom(context, originalIntent)
        }
    }

    // List URLs carry an "l" path segment
    private fun isListUrl(uri: Uri?): Boolean = uri?.pathSegments?.contains("l") == true
}
