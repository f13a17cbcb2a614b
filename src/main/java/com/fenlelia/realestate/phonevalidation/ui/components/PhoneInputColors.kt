package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface PhoneInputColors {
    /**
     * Represents the text color for a PhoneInput.
     */
    @Composable
    fun textColor(): Color

    /**
     * Represents the background color for a PhoneInput.
     */
    @Composable
    fun backgroundColor(): Color

    /**
     * Represents the border color for a PhoneInput, depending on its [isError] state.
     *
     * @param isError whether the PhoneInput is in error state.
     */
    @Composable
    fun borderColor(isError: Boolean): Color

    /**
     * Represents the prefix color for a PhoneInput.
     */
    @Composable
    fun prefixColor(): Color

    /**
     * Represents the label color for a PhoneInput, depending on its [isError] state.
     *
     * @param isError whether the PhoneInput is in error state.
     */
    @Composable
    fun labelColor(isError: Boolean): Color

    /**
     * Represents error string color for a PhoneInput.
     */
    @Composable
    fun errorColor(): Color
}
