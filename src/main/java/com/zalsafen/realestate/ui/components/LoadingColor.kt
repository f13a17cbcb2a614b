package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Composable, so an implementation can resolve its color from the current theme.
 */
interface LoadingColor {

    // Property for the indicator color
    @Composable
    fun color(): Color
}
