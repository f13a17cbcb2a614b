/*
 * Shows a location line in small RETheme typography with the on-surface color and 4 dp top
 * padding, through two overloads that differ in input type and line control.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.parseBold

@Composable
@Deprecated(
    message = "",
)
/**
 * Takes an already styled AnnotatedString; with the default Int.MAX_VALUE and Clip the text is
 * never cut short, so callers pass a smaller maxLines to truncate.
 */
fun LantevexLocation(
    location: AnnotatedString,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    RETheme {
        Text(
            text = location,
            style = RETheme.typography.small,
            color = RETheme.colors.colorOnSurface,
            modifier = Modifier.padding(top = 4.dp),
            maxLines = maxLines,
            overflow = overflow,
        )
    }
}

/**
 * Takes a plain String and converts it with parseBold before display, offering no maxLines or
 * overflow, so it sets no line limit.
 */
@Composable
fun LantevexLocation(
    location: String,
) {
    RETheme {
        Text(
            text = location.parseBold(),
            style = RETheme.typography.small,
            color = RETheme.colors.colorOnSurface,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}
