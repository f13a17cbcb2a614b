/*
 * Adapts MapActivity.onDeletePolygonClick into a one-argument function, so it can go wherever a
 * MapPositionViewModel callback is expected.
 */
package com.zalsafen.lantevex.map.view.ui

import com.zalsafen.lantevex.map.view.model.MapPositionViewModel

class DeletePolygonClickCallback(
    private val activity: MapActivity
) : Function1<MapPositionViewModel, Unit> {
    override fun invoke(mapPositionViewModel: MapPositionViewModel) {
        activity.onDeletePolygonClick(mapPositionViewModel)
    }
}
