/*
 * Returns three fixed text styles, for the title label, the error label and the input text, each
 * exactly as given.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * All three parameters share one type, so argument order alone decides which style lands where.
 */
internal class DefaultRECodeInputTextStyle(
    private val titleLabelTextStyle: TextStyle,
    private val errorLabelTextStyle: TextStyle,
    private val inputTextStyle: TextStyle
) : RECodeInputTextStyle {
    @Composable
    override fun titleLabelTextStyle(): TextStyle = titleLabelTextStyle

    @Composable
    override fun errorLabelTextStyle(): TextStyle = errorLabelTextStyle

    @Composable
    override fun inputTextStyle(): TextStyle = inputTextStyle
}
