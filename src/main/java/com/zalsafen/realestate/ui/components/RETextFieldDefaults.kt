/*
 * Composable factories turn theme defaults into the colour, shape and text-style holders that a
 * text field reads. The colour and text-style defaults read MaterialTheme.colorScheme or
 * typography, so those calls take values from whatever theme encloses the composition. Any
 * argument can be overridden per call.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object RETextFieldDefaults {

    /**
     * primaryColor becomes the border colour; text and placeholder both default to onBackground,
     * so they share one colour unless disabledOnBackgroundColor is passed.
     */
    @Composable
    fun textFieldColors(
        backgroundColor: Color = MaterialTheme.colorScheme.background,
        primaryColor: Color = MaterialTheme.colorScheme.primary,
        onBackgroundColor: Color = MaterialTheme.colorScheme.onBackground,
        disabledOnBackgroundColor: Color = MaterialTheme.colorScheme.onBackground,
    ): TextFieldColors =
        DefaultTextFieldColors(
            backgroundColor = backgroundColor,
            borderColor = primaryColor,
            textColor = onBackgroundColor,
            placeHolderColor = disabledOnBackgroundColor,
        )

    /**
     * These defaults read no theme, giving an 8 dp rounded corner with a 1 dp border; borderWidth
     * is passed on as shapeWidth.
     */
    @Composable
    fun textFieldShape(
        shape: Shape = RoundedCornerShape(8.dp),
        borderWidth: Dp = 1.dp,
    ): TextFieldShape =
        DefaultTextFieldShape(
            shape = shape,
            shapeWidth = borderWidth,
        )

    /**
     * Value and placeholder both default to bodyMedium, so they differ only when a style is
     * passed.
     */
    @Composable
    fun textFieldTextStyles(
        textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
        placeholderStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    ): TextFieldTextStyle =
        DefaultTextFieldTextStyle(
            valueTextStyle = textStyle,
            placeholderTextStyle = placeholderStyle,
        )
}
