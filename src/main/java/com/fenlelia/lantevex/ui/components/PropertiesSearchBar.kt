/*
 * Draws a search bar that cannot be typed into: a rounded, full-width box with a search icon and
 * one line of searchText, which reports any tap through onSearchClicked. Typing has to happen in
 * whatever the caller opens from that callback. A preview draws the bar inside RETheme.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexPropertiesSearchBar(
    searchText: String,
    onSearchClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its size and padding rules apply before fillMaxWidth,
    // clipping, background and click handling.
    Box(
        modifier = modifier.let {
            it
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(RETheme.colors.colorNeutralContainer)
                .clickable {
                    onSearchClicked()
                }
        },
        contentAlignment = Alignment.TopStart,
    ) {

        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 13.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .align(
                        Alignment.CenterVertically
                    ),
                painter = painterResource(id = com.zalsafen.lantevex.baseui.R.drawable.ic_icons_bold_search_small),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Text(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(
                        Alignment.CenterVertically
                    )
                    .weight(1f),
                text = searchText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Preview
@Composable
fun PreviewSearchBarComposeComponent() {
    // The bar reads RETheme colors, so the preview wraps it in RETheme. It passes a string
    // resource as sample text and an empty click handler.
    RETheme {
        LantevexPropertiesSearchBar(stringResource(id = R.string.favorites_panel_badge_accessibility), {})
    }
}
