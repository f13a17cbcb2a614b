/*
 * Builds the default colour and text-style holders for a code input from the current
 * MaterialTheme. Callers can override any single value through named arguments and keep the theme
 * values for the rest.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

object RECodeInputDefaults {
    /**
     * Arguments go to DefaultRECodeInputColors by position, so their order must match its
     * constructor. The focused border defaults to the theme's secondary colour.
     */
    @Composable
    fun reCodeInputColors(
        textColor: Color = MaterialTheme.colorScheme.onSurface,
        labelColor: Color = MaterialTheme.colorScheme.onSurface,
        borderColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedBorderColor: Color = MaterialTheme.colorScheme.secondary,
        errorColor: Color = MaterialTheme.colorScheme.error
    ): RECodeInputColors =
        DefaultRECodeInputColors(
            textColor,
            labelColor,
            borderColor,
            focusedBorderColor,
            errorColor
        )

    @Composable
    fun reCodeInputTextStyles(
        textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
        labelStyle: TextStyle = MaterialTheme.typography.bodyLarge,
        supportingStyle: TextStyle = MaterialTheme.typography.bodyLarge
    ): RECodeInputTextStyle = DefaultRECodeInputTextStyle(textStyle, labelStyle, supportingStyle)
}
