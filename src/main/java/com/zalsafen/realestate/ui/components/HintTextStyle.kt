package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Title and body styles are separate so each can be themed independently.
 */
interface HintTextStyle {
    // Property for the text style of hint's text
    @Composable
    fun hintTextStyle(): TextStyle

    // Property for the text style of hint's title
    @Composable
    fun hintTitleStyle(): TextStyle
}
