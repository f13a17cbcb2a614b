/*
 * Supplies fixed colors to the phone-code field. Each composable getter returns a constructor
 * value, and the state-dependent getters choose between those values using error and focus flags.
 */
package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class DefaultPhoneCodeColors(
    val textColor: Color,
    val labelColor: Color,
    val borderColor: Color,
    val borderFocusedColor: Color,
    val errorColor: Color,
) : PhoneCodeColors {
    @Composable
    override fun textColor(): Color = textColor

    /**
     * Error takes precedence over focus. For example, isError=true with isFocused=true yields
     * errorColor, so only an error-free focused field gets borderFocusedColor.
     */
    @Composable
    override fun borderColor(
        isError: Boolean,
        isFocused: Boolean,
    ): Color =
        when {
            isError -> errorColor
            isFocused -> borderFocusedColor
            else -> borderColor
        }

    @Composable
    override fun labelColor(isError: Boolean): Color =
        if (isError) {
            errorColor
        } else {
            labelColor
        }

    @Composable
    override fun errorColor(): Color = errorColor
}
