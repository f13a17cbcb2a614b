/*
 * Groups a button's text with the style it is drawn in.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.ui.text.TextStyle

object Buttons {
    data class Text(
        val text: String,
        val style: TextStyle,
    )
}
