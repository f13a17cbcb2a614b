package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

interface PhoneCodeTextStyle {
    /**
     * Text style used for input text
     */
    @Composable
    fun inputTextStyle(): TextStyle

    /**
     * Text style used for label
     */
    @Composable
    fun titleLabelTextStyle(): TextStyle

    /**
     * Text style used for error messages
     */
    @Composable
    fun errorLabelTextStyle(): TextStyle
}
