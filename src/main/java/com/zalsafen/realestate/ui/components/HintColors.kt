package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Getters are composable, so implementations may resolve colors from the current theme.
 */
interface HintColors {

    // Property for the container color (background)
    @Composable
    fun backgroundColor(): Color

    // Property for the text color
    @Composable
    fun textColor(): Color

}
