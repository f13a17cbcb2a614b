/*
 * Implements the badge text style by returning the one style given at construction.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

internal class DefaultBadgeTextStyle(private val typography: TextStyle) : BadgeTextStyle {
    @Composable override fun badgeTypography(): TextStyle = typography
}
