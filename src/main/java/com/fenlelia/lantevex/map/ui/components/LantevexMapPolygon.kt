/*
 * Draws a map polygon with Maps Compose Polygon, using the coordinate list as its vertices and the
 * UI model's fill and stroke colours.
 */
package com.fenlelia.lantevex.map.ui.components

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPolygonUiModel
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Polygon

@Composable
fun LantevexMapPolygon(
    coordinates: List<LatLng>,
    polygonUiModel: LantevexMapPolygonUiModel
) {
    Polygon(
        points = coordinates,
        fillColor = polygonUiModel.fillColor,
        strokeColor = polygonUiModel.strokeColor
    )
}
