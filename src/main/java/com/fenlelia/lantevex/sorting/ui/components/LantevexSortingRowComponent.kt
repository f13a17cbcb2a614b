/*
 * Renders a one-line sorting bar: a fixed label, then the current sort value and a down arrow,
 * styled with RETheme colors and typography. Only the value-and-arrow group takes taps, passing
 * them to onClick through noRippleClickable, so the caller supplies the text and decides what a
 * tap opens.
 */
package com.fenlelia.lantevex.sorting.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import com.fenlelia.lantevex.sorting.R
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable

@Composable
fun LantevexSortingRowComponent(
    modifier: Modifier = Modifier,
    sortValue: String,
    onClick: () -> Unit
) {
    RETheme {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.sorted_by),
                color = RETheme.colors.colorOnSurfaceDim1,
                style = RETheme.typography.small
            )
            // weight(1f) gives this group all the width left after the label. Because padding
            // comes before the click modifier, the 12dp start gap and 32dp end gap are not
            // tappable, and fillMaxHeight stretches the tap area to the outer row's height.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, end = 32.dp)
                    .noRippleClickable(onClick)
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = sortValue,
                    color = RETheme.colors.colorPrimary,
                    style = RETheme.typography.smallSubhead
                )
                // The null contentDescription leaves the arrow out of accessibility output, and
                // the tint makes it match the value text's colorPrimary.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp),
                    colorFilter = ColorFilter.tint(
                        RETheme.colors.colorPrimary
                    )
                )
            }
        }
    }
}
