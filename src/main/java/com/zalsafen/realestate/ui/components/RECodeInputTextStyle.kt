/*
 * Supplies the composable text styles for the code input's label, error message and digit slots.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

interface RECodeInputTextStyle {
    @Composable fun titleLabelTextStyle(): TextStyle
    @Composable fun errorLabelTextStyle(): TextStyle
    @Composable fun inputTextStyle(): TextStyle
}
