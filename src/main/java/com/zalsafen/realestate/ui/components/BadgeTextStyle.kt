/*
 * Supplies the text style for badge content, resolved during composition.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

interface BadgeTextStyle {
    @Composable fun badgeTypography(): TextStyle
}
