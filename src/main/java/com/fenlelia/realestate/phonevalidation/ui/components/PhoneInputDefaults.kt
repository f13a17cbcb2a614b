package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Contains useful defaults for [PhoneInput] composable
 */
object PhoneInputDefaults {

    /**
     * Creates the shape and sizes for the [PhoneInput]
     *
     * @param shape the shape of the phone input
     * @param size the size of the phone input
     * @return the shape and sizes for the [PhoneInput]
     */
    @Composable
    fun phoneInputShape(
        shape: Shape = RoundedCornerShape(8.dp),
        size: Dp = 1.dp
    ): PhoneInputShape {
        // Defaults give an 8.dp corner radius and a size of 1.dp. A new instance is built on every
        // call.
        return DefaultPhoneInputShape(shape = shape, shapeSize = size)
    }

    /**
     * Provides default colors for the [PhoneInput] composable
     *
     * @param containerColor the container color of the phone number
     * @param textColor the text color of the phone number
     * @param labelColor the container color of the label
     * @param borderColor the border color of the phone number
     * @param prefixColor the color of the prefix
     * @param errorColor the color of the error state
     *
     * @return the colors for the [PhoneInput]
     */
    @Composable
    fun phoneInputColors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        textColor: Color = MaterialTheme.colorScheme.onSurface,
        labelColor: Color = MaterialTheme.colorScheme.onSurface,
        borderColor: Color = MaterialTheme.colorScheme.onSurface,
        prefixColor: Color = MaterialTheme.colorScheme.onSurface,
        errorColor: Color = MaterialTheme.colorScheme.error
    ): PhoneInputColors {
        // Every default reads MaterialTheme.colorScheme, so the colors follow the theme active
        // where this is called. That read is why the function is @Composable. Text, label, border
        // and prefix all default to onSurface, so only the error state gets a distinct color.
        return DefaultPhoneInputColors(
            backgroundColor = containerColor,
            textColor = textColor,
            labelColor = labelColor,
            borderColor = borderColor,
            prefixColor = prefixColor,
            errorColor = errorColor
        )
    }

    /**
     * Provides default typography for [PhoneInput] composable
     *
     * @param inputTextStyle the text style of the phone number text
     * @param prefixTextStyle the text style of the prefix
     * @param errorLabelTextStyle the text style of the error text label
     * @param titleLabelTextStyle the text style of the title label
     *
     * @return the typography for the [PhoneInput]
     */
    @Composable
    fun phoneInputTypography(
        inputTextStyle: TextStyle = MaterialTheme.typography.bodyLarge,
        prefixTextStyle: TextStyle = MaterialTheme.typography.bodyMedium,
        errorLabelTextStyle: TextStyle = MaterialTheme.typography.bodyLarge,
        titleLabelTextStyle: TextStyle = MaterialTheme.typography.bodyLarge
    ): PhoneInputTextStyle {
        // Only the prefix defaults to bodyMedium. Input, error label and title all use bodyLarge,
        // so the error text matches the input size unless overridden.
        return DefaultPhoneInputTextStyle(
            inputTextStyle = inputTextStyle,
            prefixTextStyle = prefixTextStyle,
            errorLabelTextStyle = errorLabelTextStyle,
            titleLabelTextStyle = titleLabelTextStyle
        )
    }
}
