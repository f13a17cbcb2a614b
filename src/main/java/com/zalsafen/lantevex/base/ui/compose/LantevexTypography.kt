/*
 * Groups the theme's text styles into one value passed through the theme. It only stores them, and
 * because headline, title1, caption2 and smallExtraSubhead are private, callers cannot read those
 * four.
 */
package com.zalsafen.lantevex.base.ui.compose

import androidx.compose.ui.text.TextStyle

class LantevexTypography(
    private val headline: TextStyle,
    private val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val subhead: TextStyle,
    val body: TextStyle,
    val small: TextStyle,
    val smallExtra: TextStyle,
    val caption1: TextStyle,
    private val caption2: TextStyle,
    val link1: TextStyle,
    val link2: TextStyle,
    private val smallExtraSubhead: TextStyle,
    val smallSubhead: TextStyle
)
