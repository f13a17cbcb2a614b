/*
 * Supplies a badge's background, text and icon colors during composition.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

interface BadgeColors {
    @Composable fun backgroundColor(): Color
    @Composable fun textColor(): Color
    /**
     * The tint is nullable, so callers must handle a badge icon with no color filter.
     */
    @Composable fun iconTint(): ColorFilter?
}
