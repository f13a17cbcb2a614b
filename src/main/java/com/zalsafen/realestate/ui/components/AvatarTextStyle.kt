/*
 * Supplies the text style for avatar content, resolved during composition.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

interface AvatarTextStyle {
    @Composable fun avatarTypography(): TextStyle
}
