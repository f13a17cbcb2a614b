/*
 * Provides a fixed color set for the phone-number input. The label and border getters switch to
 * errorColor whenever isError is true, and the other getters return their constructor values
 * directly.
 */
package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class DefaultPhoneInputColors(
    val backgroundColor: Color,
    val prefixColor: Color,
    val textColor: Color,
    val labelColor: Color,
    val borderColor: Color,
    val errorColor: Color,
) : PhoneInputColors {
    @Composable
    override fun backgroundColor(): Color = backgroundColor

    @Composable
    override fun prefixColor(): Color = prefixColor

    @Composable
    override fun textColor(): Color = textColor

    @Composable
    override fun labelColor(isError: Boolean): Color =
        if (isError) {
            errorColor
        } else {
            labelColor
        }

    /**
     * Unlike the code field's border, this border ignores focus, so a field without an error keeps
     * borderColor whether or not it is focused.
     */
    @Composable
    override fun borderColor(isError: Boolean): Color =
        if (isError) {
            errorColor
        } else {
            borderColor
        }

    @Composable
    override fun errorColor(): Color = errorColor
}
