/*
 * Supplies the default colour and size holders for a tab item; it reads the Material theme, so it
 * can only be called from composable code.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object RETabDefaults {
    /**
     * Selected and unselected content both default to the theme's primary colour, so the two
     * states look the same unless the caller passes other colours.
     */
    @Composable
    fun tabColor(
        selectedContentColor: Color = MaterialTheme.colorScheme.primary,
        unselectedContentColor: Color = MaterialTheme.colorScheme.primary,
    ): TabColor {
        return DefaultTabColor(selectedContentColor, unselectedContentColor)
    }

    @Composable
    fun tabSize(
        height: Dp = 48.dp,
    ): TabSize {
        return DefaultTabSize(height)
    }
}
