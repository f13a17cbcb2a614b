/*
 * Implements avatar colors by returning the two colors fixed at construction, unchanged on every
 * call and independent of the current theme.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class DefaultAvatarColors(
    private val backgroundColor: Color,
    private val textColor: Color
) : AvatarColors {
    @Composable override fun backgroundColor(): Color = backgroundColor
    @Composable override fun textColor(): Color = textColor
}
