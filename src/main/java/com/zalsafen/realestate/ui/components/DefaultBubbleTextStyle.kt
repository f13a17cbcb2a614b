/*
 * Supplies the text style for a bubble, preferring the style passed in.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

internal class DefaultBubbleTextStyle(private val typography: TextStyle?) : BubbleTextStyle {
    /**
     * A null typography falls back to the theme's labelMedium, read from MaterialTheme on each
     * call.
     */
    @Composable
    override fun bubbleTypography(): TextStyle =
        typography ?: MaterialTheme.typography.labelMedium
}
