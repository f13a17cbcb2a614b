/*
 * Implements the bubble border from a color and a width fixed at construction, combining them into
 * a stroke each time it is requested.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class DefaultBubbleBorder(
    private val borderColor: Color,
    private val borderStroke: Dp
) : BubbleBorder {
    /**
     * Builds a new stroke on each call, e.g. 1.dp and gray give a 1.dp gray BorderStroke.
     */
    @Composable override fun borderStroke(): BorderStroke = BorderStroke(
        width = borderStroke,
        color = borderColor
    )
}
