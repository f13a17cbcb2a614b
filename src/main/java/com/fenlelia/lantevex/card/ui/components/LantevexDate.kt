package com.fenlelia.lantevex.card.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenlelia.realestate.theme.RETheme

/**
 * Lantevex date for property cards.
 *
 * @param modifier [Modifier]
 * @param date display date.
 */
@Composable
fun LantevexDate(
    modifier: Modifier = Modifier,
    date: String,
) {
    // Colour and style are read inside this RETheme block, so they resolve from it.
    RETheme {
        Text(
            modifier = modifier,
            text = date,
            color = RETheme.colors.colorOnSurfaceDim3,
            style = RETheme.typography.caption2
        )
    }
}
