/*
 * Holds the fill and stroke colors for drawing a map polygon.
 */
package com.fenlelia.lantevex.map.ui.components.model

import androidx.compose.ui.graphics.Color

data class LantevexMapPolygonUiModel(
    val fillColor: Color,
    val strokeColor: Color
)
