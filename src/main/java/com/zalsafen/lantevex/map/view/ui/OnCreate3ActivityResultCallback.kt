/*
 * Forwards a MapResult to the activity's result handler, the same way
 * OnCreateActivityResultCallback does.
 */
package com.zalsafen.lantevex.map.view.ui

import com.zalsafen.lantevex.navigation.map.MapResult

class OnCreate3ActivityResultCallback(
    private val activity: MapActivity
) : Function1<MapResult, Unit> {
    override fun invoke(result: MapResult) {
        activity.onActivityResultCallback(result)
    }
}
