/*
 * Shows the extras text with 8dp of top padding in the theme's small style and on-surface color.
 * With the defaults it never truncates, so callers pass maxLines and an overflow such as Ellipsis
 * to shorten it.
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
fun LantevexExtrasDescription(
    extras: String,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    RETheme {
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = extras,
            overflow = overflow,
            maxLines = maxLines,
            style = RETheme.typography.small,
            color = RETheme.colors.colorOnSurface,
        )
    }
}
