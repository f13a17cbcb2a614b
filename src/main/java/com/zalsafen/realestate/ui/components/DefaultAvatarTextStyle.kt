/*
 * Implements the avatar text style by returning one style fixed at construction, regardless of the
 * current theme.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

internal class DefaultAvatarTextStyle(
    private val typography: TextStyle
) : AvatarTextStyle {
    @Composable override fun avatarTypography(): TextStyle = typography
}
