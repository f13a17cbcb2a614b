/*
 * Supplies RETextField's colors: background fills field and container, textColor replaces the
 * value style's color, borderColor only shows with showBorder.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface TextFieldColors {
    @Composable
    fun backgroundColor(): Color
    @Composable
    fun textColor(): Color
    @Composable
    fun placeholderColor(): Color
    @Composable
    fun borderColor(): Color
}
