/*
 * Wraps the activity's navigation-result handler as a one-argument function that receives a
 * MapNavigationResult.
 */
package com.zalsafen.lantevex.map.view.ui

import com.fenlelia.lantevex.map.router.MapNavigationResult

class OnCreateNavigationResultCallback(
    private val activity: MapActivity
) : Function1<MapNavigationResult, Unit> {
    override fun invoke(result: MapNavigationResult) {
        activity.onNavigationResult(result)
    }
}
