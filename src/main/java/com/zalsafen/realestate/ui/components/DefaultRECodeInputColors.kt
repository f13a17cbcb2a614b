/*
 * Picks colors for the code input from five fixed values, and the error color overrides focus for
 * both the border and the label.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class DefaultRECodeInputColors(
    private val textColor: Color,
    private val labelColor: Color,
    private val borderColor: Color,
    private val borderFocusedColor: Color,
    private val errorColor: Color
) : RECodeInputColors {
    @Composable
    override fun textColor(): Color = textColor

    /**
     * Error is checked before focus, so with isError and isFocused both true the result is
     * errorColor, not borderFocusedColor.
     */
    @Composable
    override fun borderColor(
        isError: Boolean,
        isFocused: Boolean
    ): Color {
        return if (isError) {
            errorColor
        } else if (isFocused) {
            borderFocusedColor
        } else {
            borderColor
        }
    }

    @Composable
    override fun labelColor(isError: Boolean): Color {
        return if (isError) {
            errorColor
        } else {
            labelColor
        }
    }

    /**
     * The same errorColor also backs the error cases of borderColor and labelColor, so changing it
     * recolors all three.
     */
    @Composable
    override fun errorColor(): Color = errorColor
}
