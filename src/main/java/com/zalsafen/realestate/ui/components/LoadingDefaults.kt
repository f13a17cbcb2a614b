package com.zalsafen.realestate.ui.components

import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

// Default values used for the loading indicator
@Stable
object LoadingDefaults {
    /**
     * @param color Color for the indicator
     */
    @Composable
    fun color(
        color: Color = ProgressIndicatorDefaults.circularColor
    ): LoadingColor = DefaultLoadingColor(
        color, // Set the default indicator color
    )
}
