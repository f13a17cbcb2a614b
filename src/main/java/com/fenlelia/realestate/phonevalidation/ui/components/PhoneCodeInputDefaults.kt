/*
 * Builds the default colour and text style sets for the phone code input from the current
 * MaterialTheme.
 */
package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The default arguments read MaterialTheme at the call site, so both functions must be called from
 * composition. Of the colour defaults, only the focused border uses secondary and errors use
 * error; text, label and unfocused border all use onSurface. Note that focusedBorderColor is
 * passed on as borderFocusedColor. All three text styles default to bodyLarge, and textStyle
 * becomes the input text style.
 */
object PhoneCodeInputDefaults {

    /**
     * Represents the colors of the various elements of a text-field.
     */
    @Composable
    fun phoneCodeColors(
        textColor: Color = MaterialTheme.colorScheme.onSurface,
        labelColor: Color = MaterialTheme.colorScheme.onSurface,
        borderColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedBorderColor: Color = MaterialTheme.colorScheme.secondary,
        errorColor: Color = MaterialTheme.colorScheme.error,
    ): PhoneCodeColors = DefaultPhoneCodeColors(
        textColor = textColor,
        labelColor = labelColor,
        borderColor = borderColor,
        borderFocusedColor = focusedBorderColor,
        errorColor = errorColor
    )

    /**
     * Represents the text style of the various elements of a text-field.
     */
    @Composable
    fun phoneCodeTextStyles(
        textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
        labelStyle: TextStyle = MaterialTheme.typography.bodyLarge,
        errorStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    ): PhoneCodeTextStyle = DefaultPhoneCodeTextStyle(
        inputTextStyle = textStyle,
        titleLabelTextStyle = labelStyle,
        errorLabelTextStyle = errorStyle,
    )
}
