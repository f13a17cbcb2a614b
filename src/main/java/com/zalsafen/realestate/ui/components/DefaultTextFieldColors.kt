/*
 * Holds four fixed colors and returns them unchanged through the TextFieldColors getters, so a
 * text field reads the same values on every composition.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Immutable holds because every value is a read-only property set once in the constructor.
 */
@Immutable
internal class DefaultTextFieldColors(
    private val backgroundColor: Color,
    private val borderColor: Color,
    private val textColor: Color,
    private val placeHolderColor: Color,
) : TextFieldColors {
    @Composable
    override fun backgroundColor(): Color = backgroundColor

    @Composable
    override fun borderColor(): Color = borderColor

    @Composable
    override fun textColor(): Color = textColor

    @Composable
    override fun placeholderColor(): Color = placeHolderColor
}
