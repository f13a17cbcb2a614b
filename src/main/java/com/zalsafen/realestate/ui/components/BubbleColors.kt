/*
 * Supplies a bubble's background, text and icon colors during composition.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

interface BubbleColors {
    @Composable fun backgroundColor(): Color
    @Composable fun textColor(): Color
    /**
     * The tint is nullable, so callers must handle a bubble icon with no color filter.
     */
    @Composable fun iconTint(): ColorFilter?
}
