/*
 * Shows a location description as small RETheme text in the dimmer colorOnSurfaceDim2 color with 4
 * dp top padding; maxLines defaults to Int.MAX_VALUE, so the text is unlimited unless the caller
 * passes a cap with an overflow mode.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexLocationDescription(
    locationDescription: String,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    RETheme {
        Text(
            text = locationDescription,
            style = RETheme.typography.small,
            color = RETheme.colors.colorOnSurfaceDim2,
            modifier = Modifier.padding(top = 4.dp),
            maxLines = maxLines,
            overflow = overflow,
        )
    }
}
