/*
 * Renders a tappable row with a text link and a right-arrow icon, both tinted with the theme's
 * primary colour, and calls the caller's onClick when the row is tapped. The row is built inside
 * RETheme, and its colours and text style are read from RETheme.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.clickableSingle

@Composable
fun LantevexNewHomePromotionLink(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    RETheme {
        // clickableSingle comes before padding, so the 6dp vertical padding falls inside the
        // tappable area.
        Row(
            modifier = modifier
                .clickableSingle(onClick = onClick)
                .padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.new_home_promotion_see_other_properties),
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.link2,
            )

            Spacer(modifier = Modifier.size(8.dp))

            // The row keeps top alignment for the text, so only the icon is centred vertically.
            // Its drawable comes from another module's R class.
            Image(
                painter = painterResource(id = com.fenlelia.lantevex.propertycard.ui.components.R.drawable.arrow_right),
                contentDescription = "",
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(RETheme.colors.colorPrimary),
            )
        }
    }
}
