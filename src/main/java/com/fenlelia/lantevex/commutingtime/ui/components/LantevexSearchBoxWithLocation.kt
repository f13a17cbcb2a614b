/*
 * Builds a search bar that places caller-supplied content above a rounded, neutral-colored box.
 * The box holds one line of text and, at its end, a vertical divider followed by a location icon.
 * The text area and the divider-plus-icon group are separate tap targets, so they route to two
 * separate callbacks. The composable holds no state of its own: the caller owns searchText and
 * must pass new text to change what is shown.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable

/**
 * When searchText is blank, hint is displayed in its place; for example, an empty or all-space
 * value shows the hint.
 */
@Composable
fun LantevexSearchBoxWithLocation(
    modifier: Modifier = Modifier,
    searchText: String,
    hint: String,
    onSearchTextClick: () -> Unit,
    onMyLocationClick: () -> Unit,
    topContent: @Composable () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // topContent is emitted first in the column, so it sits above the box, and it shares the
        // full width set from the caller's modifier.
        topContent()
        Row(
            modifier = Modifier
                .background(
                    color = RETheme.colors.colorNeutralContainer,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width the icon group leaves over, so long text is
            // cut with an ellipsis on a single line and never pushes the icon out of the box.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .noRippleClickable(onClick = onSearchTextClick),
                text = searchText.ifBlank { hint },
                style = RETheme.typography.body,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            // Grouping the divider, the gap and the icon in one row makes a tap on any of them
            // fire onMyLocationClick, not onSearchTextClick.
            Row(
                modifier = Modifier.noRippleClickable(onClick = onMyLocationClick),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // A 1dp by 24dp spacer filled with the dim color draws the vertical divider line,
                // matching the icon's tint.
                Spacer(
                    modifier = Modifier
                        .width(1.dp)
                        .height(24.dp)
                        .background(RETheme.colors.colorOnSurfaceDim3)
                        .align(Alignment.CenterVertically)
                )
                Spacer(8.dp)
                // With a null contentDescription, accessibility services get no label for this
                // icon.
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically),
                    painter = painterResource(id = R.drawable.ic_my_location),
                    tint = RETheme.colors.colorOnSurfaceDim3,
                    contentDescription = null
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LantevexSearchBoxWithLocationPreview() {
    RETheme {
    }
}
