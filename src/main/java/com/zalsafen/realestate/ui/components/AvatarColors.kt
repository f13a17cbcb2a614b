/*
 * Supplies the background and text colors an avatar draws with, read during composition.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface AvatarColors {
    @Composable fun backgroundColor(): Color
    @Composable fun textColor(): Color
}
