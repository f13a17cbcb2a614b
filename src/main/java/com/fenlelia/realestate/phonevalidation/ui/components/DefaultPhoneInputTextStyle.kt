/*
 * Holds four text styles given at construction and returns each one unchanged from its matching
 * composable getter of PhoneInputTextStyle.
 */
package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The getters read no composition state, so a theme change only takes effect when a new instance
 * is built.
 */
internal class DefaultPhoneInputTextStyle(
    val titleLabelTextStyle: TextStyle,
    val errorLabelTextStyle: TextStyle,
    val inputTextStyle: TextStyle,
    val prefixTextStyle: TextStyle
) : PhoneInputTextStyle {

    @Composable
    override fun titleLabelTextStyle(): TextStyle = titleLabelTextStyle

    @Composable
    override fun errorLabelTextStyle(): TextStyle = errorLabelTextStyle

    @Composable
    override fun inputTextStyle(): TextStyle = inputTextStyle

    @Composable
    override fun prefixTextStyle(): TextStyle = prefixTextStyle
}
