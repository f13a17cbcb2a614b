/*
 * Reacts to a map flow failure by showing the activity's generic error.
 */
package com.zalsafen.lantevex.map.view.ui

internal fun handleMapFlowError(activity: MapActivity) {
    activity.showGenericError()
}
