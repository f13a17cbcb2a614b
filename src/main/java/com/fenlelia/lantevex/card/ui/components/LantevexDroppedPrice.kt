/*
 * Renders a price-drop indicator: a 16dp down-arrow icon followed by the dropped price, both in
 * the theme's secondary-variant color. Screen readers hear one phrase built from a formatted
 * string resource rather than the raw icon and number, which is why the visible children are
 * hidden from accessibility.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexDroppedPrice(
    dropPrice: String,
    modifier: Modifier = Modifier,
) {
    RETheme {
        // The context is read here, in composable scope, because the semantics block is not
        // composable and cannot read LocalContext itself.
        val context = LocalContext.current
        Row(
            // The row is read as a single element with a full description; its children are hidden
            modifier = modifier.semantics(true) {
                // dropPrice is the format argument, so the spoken text always matches the visible
                // price.
                contentDescription = context.getString(R.string.dropped_price_content_description, dropPrice)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative: its description is null and it is hidden, since the row's
            // description already says the price dropped.
            Icon(
                painter = painterResource(id = R.drawable.ic_icons_bold_arrow_price_down),
                contentDescription = null,
                modifier = Modifier.semantics { hideFromAccessibility() }.size(16.dp),
                tint = RETheme.colors.colorSecondaryVariant,
            )
            // The text is hidden too; otherwise the price could be announced twice.
            Text(
                text = dropPrice,
                color = RETheme.colors.colorSecondaryVariant,
                style = RETheme.typography.smallSubhead,
                modifier = Modifier.semantics { hideFromAccessibility() },
            )
        }
    }
}
