/*
 * Handles navigation after an alert is created from the icon action. It opens the
 * post-created-alert screen for a given saved search.
 */
package com.zalsafen.lantevex.demands.view.navigator

import android.app.Activity

import com.zalsafen.lantevex.base.CurrentActivityHolder
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation
import com.zalsafen.lantevex.navigation.demands.IconCreateAlertNavigator
import com.zalsafen.lantevex.navigation.property.PostCreatedAlertNavigation

class IconCreateAlertNavigatorImpl(
    private val activity: Activity,
    private val currentActivityHolder: CurrentActivityHolder,
    private val demandsNavigation: DemandsNavigation,
    private val postCreatedAlertNavigation: PostCreatedAlertNavigation
) : IconCreateAlertNavigator {

    override fun goToPostCreatedAlert(savedSearchId: String) {
        // The screen is started from the activity injected at construction, and the saved search
        // id is handed to that navigation.
        postCreatedAlertNavigation.startFrom(activity, savedSearchId)
    }
}
