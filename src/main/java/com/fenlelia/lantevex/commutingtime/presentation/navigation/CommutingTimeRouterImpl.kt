/*
 * Maps the router's settings and map actions onto their launchers. Both start from the activity
 * supplied at construction.
 */
package com.fenlelia.lantevex.commutingtime.presentation.navigation

import android.app.Activity
import com.fenlelia.realestate.router.SettingsLauncher
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeRouter
import com.zalsafen.lantevex.navigation.map.MapNavigation

class CommutingTimeRouterImpl(
    private val activity: Activity,
    private val settingsLauncher: SettingsLauncher,
    private val mapNavigation: MapNavigation
) : CommutingTimeRouter {
    override fun openSettings() {
        settingsLauncher.startFrom(activity)
    }

    override fun openMap() {
        mapNavigation.startFrom(activity)
    }
}
