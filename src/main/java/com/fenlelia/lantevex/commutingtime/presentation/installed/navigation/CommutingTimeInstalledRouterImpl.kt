/*
 * Holds the activity given at construction and passes it to the settings or map navigation's
 * startFrom, so every route opens from that same activity.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed.navigation

import android.app.Activity
import com.fenlelia.realestate.router.SettingsNavigation
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeRouter
import com.zalsafen.lantevex.navigation.map.MapNavigation

/**
 * Navigates from the given activity.
 */
class CommutingTimeInstalledRouterImpl(
    private val activity: Activity,
    private val settingsNavigation: SettingsNavigation,
    private val mapNavigation: MapNavigation
) : CommutingTimeRouter {

    override fun openSettings() {
        settingsNavigation.startFrom(activity)
    }

    override fun openMap() {
        mapNavigation.startFrom(activity)
    }
}
