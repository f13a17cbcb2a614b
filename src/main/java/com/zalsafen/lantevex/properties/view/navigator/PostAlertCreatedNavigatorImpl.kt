/*
 * Performs the two follow-up actions offered after an alert is created by delegating to injected
 * navigation helpers. The stored activity is the launch source when the user edits filters.
 */
package com.zalsafen.lantevex.properties.view.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.app.AndroidNavigator
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation
import com.zalsafen.lantevex.navigation.properties.PostAlertCreatedNavigator

class PostAlertCreatedNavigatorImpl(
    private val activity: Activity,
    private val demandsNavigation: DemandsNavigation,
    private val androidNavigator: AndroidNavigator,
) : PostAlertCreatedNavigator {

    override fun goToModifyFilters(savedSearchId: String) {
        // The saved search id is passed on unchanged, and the stored activity is the caller of the
        // result-based launch.
        demandsNavigation.startForResultFrom(activity, savedSearchId)
    }

    override fun goToModifyPushNotificationsSettings() {
        androidNavigator.openAppSettings()
    }
}
