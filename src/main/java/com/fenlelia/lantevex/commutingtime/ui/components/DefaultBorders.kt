/*
 * Supplies a border stroke built from the width and color given at construction, returning an
 * equal stroke on every call.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class DefaultBorders(
    val width: Dp,
    val color: Color
) : Borders {
    @Composable
    override fun border(): BorderStroke = BorderStroke(width, color)
}
