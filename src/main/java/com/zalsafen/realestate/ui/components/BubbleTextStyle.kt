/*
 * Supplies the text style for bubble content, resolved during composition.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

interface BubbleTextStyle {
    @Composable fun bubbleTypography(): TextStyle
}
