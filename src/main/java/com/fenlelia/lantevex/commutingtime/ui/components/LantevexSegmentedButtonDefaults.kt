/*
 * Gathers composable factory functions that return the border, corner-shape and color settings for
 * a segmented button. Each function wraps its arguments in a Default implementation, and every
 * default color is read from RETheme.colors at call time.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

object LantevexSegmentedButtonDefaults {
    @Composable
    fun borders(
        width: Dp = 1.dp,
        color: Color = RETheme.colors.colorPrimary
    ): Borders = DefaultBorders(width, color)

    /**
     * The corner size is passed unchanged to DefaultShape, defaulting to 8dp.
     */
    @Composable
    fun shape(separatedCornerSize: Dp = 8.dp): Corners = DefaultShape(separatedCornerSize)

    @Composable
    fun colors(
        selectedColor: Color = RETheme.colors.colorSurface,
        unselectedColor: Color = RETheme.colors.colorPrimaryDim5,
        selectedTextColor: Color = RETheme.colors.colorPrimary,
    ): Colors =
        DefaultColors(
            selectedColor,
            unselectedColor,
            selectedTextColor
        )
}
