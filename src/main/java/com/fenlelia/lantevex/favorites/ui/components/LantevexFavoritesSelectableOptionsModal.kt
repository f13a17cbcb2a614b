/*
 * Lays out one selectable option of a favourites modal. Clicks are handled on the full-width row,
 * so a tap on the image, the texts or the empty space beside them all call onClick.
 */
package com.fenlelia.lantevex.favorites.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * One option of a favourites modal: an image beside a title and a description; a tap anywhere on
 * the row calls onClick.
 */
@Composable
internal fun LantevexFavoritesSelectableOptionsModal(
    @DrawableRes imageResource: Int,
    title: String,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so any padding it adds lies outside the
    // clickable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image has no content description, so accessibility services skip it and read only
        // the two texts.
        Image(
            painter = painterResource(id = imageResource),
            contentDescription = null
        )
        // The 16 dp start padding is the gap between image and texts. The row centres the column
        // vertically against the image.
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title uses the subhead style. With no maxLines set, long text wraps instead of
            // being cut.
            Text(
                text = title,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.subhead
            )
            // A 4 dp top padding separates the description from the title. It also wraps freely,
            // so the row grows with the text.
            Text(
                text = description,
                modifier = Modifier.padding(top = 4.dp),
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.body
            )
        }
    }
}
