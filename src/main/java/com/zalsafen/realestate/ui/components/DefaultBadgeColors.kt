/*
 * Implements badge colors from values fixed at construction: background and text colors are
 * returned as given, and the optional icon color is turned into a tint filter.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

internal class DefaultBadgeColors(
    private val backgroundColor: Color,
    private val textColor: Color,
    private val iconColor: Color?
) : BadgeColors {
    @Composable override fun backgroundColor(): Color = backgroundColor
    @Composable override fun textColor(): Color = textColor
    /**
     * A null icon color gives a null tint; otherwise each call builds a new tint filter, e.g. a
     * red icon color becomes ColorFilter.tint(red).
     */
    @Composable override fun iconTint(): ColorFilter? = iconColor?.let { ColorFilter.tint(it) }
}
