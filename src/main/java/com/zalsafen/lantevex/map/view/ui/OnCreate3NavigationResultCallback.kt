/*
 * Forwards a map navigation result to the activity, behaving the same as
 * OnCreateNavigationResultCallback.
 */
package com.zalsafen.lantevex.map.view.ui

import com.fenlelia.lantevex.map.router.MapNavigationResult

class OnCreate3NavigationResultCallback(
    private val activity: MapActivity
) : Function1<MapNavigationResult, Unit> {
    override fun invoke(result: MapNavigationResult) {
        activity.onNavigationResult(result)
    }
}
