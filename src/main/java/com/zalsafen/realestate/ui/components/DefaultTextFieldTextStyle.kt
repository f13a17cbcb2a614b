/*
 * Keeps separate text styles for the typed value and for the placeholder, and returns each
 * unchanged through the TextFieldTextStyle getters.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * Both styles are fixed once constructed.
 */
@Immutable
internal class DefaultTextFieldTextStyle(
    private val valueTextStyle: TextStyle,
    private val placeholderTextStyle: TextStyle,
) : TextFieldTextStyle {
    @Composable
    override fun valueTextStyle(): TextStyle = valueTextStyle

    @Composable
    override fun placeholderTextStyle(): TextStyle = placeholderTextStyle

}
