/*
 * Routes an incoming properties deep link to either the list or the single-detail screen.
 * Implementers supply a context and both navigations.
 */
package com.zalsafen.lantevex.navigation.properties

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation

interface PropertiesDeeplinkNavigator {

    val context: Context

    val propertiesListNavigation: PropertiesListNavigation

    val propertySingleDetailNavigation: PropertySingleDetailNavigation

    fun navigateFromUrl(originalIntent: Intent)

    fun navigateToListOrDetail(originalIntent: Intent) {
        if (isListUrl(originalIntent.data)) {
            propertiesListNavigation.startFrom(context, originalIntent)
        } else {
            propertySingleDetailNavigation.startFrom(context, originalIntent)
        }
    }

    /**
     * True only when a path segment is exactly "l". For example, /x/l/y goes to the list, while
     * /list or a null uri goes to detail.
     */
    private fun isListUrl(uri: Uri?) = uri?.pathSegments?.contains("l") == true

}
