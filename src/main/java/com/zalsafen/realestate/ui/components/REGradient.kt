/*
 * Builds a horizontal linear gradient from the given (offset, color) stops, spanning the full
 * width of whatever area it fills.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun REGradientHorizontal(colorStops: List<Pair<Float, Color>>): Brush {
    // An infinite end x resolves to the right edge of the drawing area, so the brush works at any
    // width.
    return Brush.linearGradient(
        colorStops = colorStops.toTypedArray(),
        start = Offset(0f, 0f),
        end = Offset(Float.POSITIVE_INFINITY, 0f),
    )
}
