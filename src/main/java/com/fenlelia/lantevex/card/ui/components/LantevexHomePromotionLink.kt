/*
 * Renders a tappable row showing a localized link-styled text followed by a right-arrow icon, both
 * in RETheme's primary color. The caller supplies onClick and an optional modifier, and taps
 * anywhere on the row, including its vertical padding, go to onClick.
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

import com.fenlelia.lantevex.card.R
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.clickableSingle

@Composable
fun LantevexHomePromotionLink(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    RETheme {
        // Because clickableSingle comes before padding in the chain, the 6 dp top and bottom
        // padding lies inside the tappable area, while the caller's modifier wraps everything.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = modifier
                .clickableSingle(onClick = onClick)
                .padding(horizontal = 0.dp, vertical = 6.dp),
        ) {
            val text = stringResource(id = R.string.new_home_promotion_see_other_properties)
            Text(
                text = text,
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.link2,
            )
            Spacer(modifier = Modifier.size(8.dp))
            // The row aligns children to the top, but this 16 dp icon centers itself vertically
            // against the text, and its tint matches the text color.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "",
                colorFilter = ColorFilter.tint(RETheme.colors.colorPrimary),
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
            )
        }
    }
}
