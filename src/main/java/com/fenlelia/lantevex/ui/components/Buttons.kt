/*
 * Groups plain value types that describe button content.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.ui.text.TextStyle

object Buttons {

    data class Text(
        val text: String,
        val style: TextStyle,
    )
}
