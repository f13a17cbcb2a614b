/*
 * Holds a title style and a body text style and returns each exactly as given.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Both styles are required, and neither has a theme fallback.
 */
internal class DefaultHintTextStyle(
    private val titleStyle: TextStyle,
    private val textStyle: TextStyle
) : HintTextStyle {
    @Composable
    override fun hintTitleStyle(): TextStyle = titleStyle

    @Composable
    override fun hintTextStyle(): TextStyle = textStyle
}
