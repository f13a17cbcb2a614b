/*
 * Holds three text styles for the phone-code field, and each composable getter returns its
 * constructor value unchanged, so the styles never vary with state.
 */
package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

internal class DefaultPhoneCodeTextStyle(
    val titleLabelTextStyle: TextStyle,
    val errorLabelTextStyle: TextStyle,
    val inputTextStyle: TextStyle,
) : PhoneCodeTextStyle {
    @Composable
    override fun titleLabelTextStyle(): TextStyle = titleLabelTextStyle

    @Composable
    override fun errorLabelTextStyle(): TextStyle = errorLabelTextStyle

    @Composable
    override fun inputTextStyle(): TextStyle = inputTextStyle
}
