/*
 * Wraps the activity's activity-result handler as a one-argument function that receives a
 * MapResult.
 */
package com.zalsafen.lantevex.map.view.ui

import com.zalsafen.lantevex.navigation.map.MapResult

class OnCreateActivityResultCallback(
    private val activity: MapActivity
) : Function1<MapResult, Unit> {
    override fun invoke(result: MapResult) {
        activity.onActivityResultCallback(result)
    }
}
