/*
 * Supplies RETextField's text styles; the value style's color is always replaced by
 * TextFieldColors.textColor.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

interface TextFieldTextStyle {
    @Composable
    fun placeholderTextStyle(): TextStyle
    @Composable
    fun valueTextStyle(): TextStyle
}
