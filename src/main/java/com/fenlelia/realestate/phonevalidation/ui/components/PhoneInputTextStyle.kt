package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Defines the text style used in the [PhoneInput] composable
 */
interface PhoneInputTextStyle {

    /**
     * Composes the text style for the input text
     *
     * @return the input text text style
     */
    @Composable
    fun inputTextStyle(): TextStyle

    /**
     * Composes the text style for the prefix text
     *
     * @return the prefix text style
     */
    @Composable
    fun prefixTextStyle(): TextStyle

    /**
     * Composes text style for the error label
     *
     * @return text style for the error label
     */
    @Composable
    fun errorLabelTextStyle(): TextStyle

    /**
     * Composes the title label text style
     *
     * @return the title label text style
     */
    @Composable
    fun titleLabelTextStyle(): TextStyle
}
