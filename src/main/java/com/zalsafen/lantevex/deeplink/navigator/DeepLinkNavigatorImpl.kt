/*
 * Implements deep-link navigation by starting the properties list screen, using the held Activity
 * as the launch context.
 */
package com.zalsafen.lantevex.deeplink.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.deeplink.DeepLinkNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments

internal class DeepLinkNavigatorImpl(
    private val activity: Activity,
    private val propertiesListNavigation: PropertiesListNavigation
) : DeepLinkNavigator {

    /**
     * Opens the properties list with the Other list type.
     */
    override fun goToList() {
        // Only the list type is set here, so any other PropertiesListArguments fields take their
        // defaults.
        propertiesListNavigation.startFrom(
            context = activity,
            arguments = PropertiesListArguments(
                listType = PropertiesListArguments.ListType.Other
            )
        )
    }

}
