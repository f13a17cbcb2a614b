/*
 * Implements bubble colors from values fixed at construction; unlike the badge version, the text
 * color is optional and falls back to the theme.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

internal class DefaultBubbleColors(
    private val backgroundColor: Color,
    private val textColor: Color?,
    private val iconColor: Color?
) : BubbleColors {
    @Composable override fun backgroundColor(): Color = backgroundColor
    /**
     * A null text color is replaced by MaterialTheme's onSurface, read at call time from the theme
     * in effect there.
     */
    @Composable override fun textColor(): Color = textColor ?: MaterialTheme.colorScheme.onSurface
    /**
     * A null icon color gives a null tint; otherwise a new tint filter is built each call.
     */
    @Composable override fun iconTint(): ColorFilter? = iconColor?.let { ColorFilter.tint(it) }
}
