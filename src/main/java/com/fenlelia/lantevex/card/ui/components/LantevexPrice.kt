/*
 * Shows the price as title2 text in the on-surface color, inside its own RETheme wrapper. Heading
 * semantics let screen readers jump between prices as headings.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexPrice(
    modifier: Modifier = Modifier,
    price: String,
) {
    RETheme {
        Text(
            text = price,
            modifier = modifier.semantics { heading() },
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.title2,
        )
    }
}
