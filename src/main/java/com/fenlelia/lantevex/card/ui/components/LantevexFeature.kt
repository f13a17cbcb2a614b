/*
 * Draws one extra as a single row: an icon tinted with a RETheme colour, then a one-line label in
 * RETheme's small typography. Accessibility services treat the whole row as one element labelled
 * with the text.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun LantevexFeature(
    @DrawableRes icon: Int,
    text: String,
) {
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .semantics(mergeDescendants = true) { contentDescription = text },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .padding(end = 4.dp),
            tint = RETheme.colors.colorOnSurface,
        )
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RETheme.typography.small,
        )
    }
}
