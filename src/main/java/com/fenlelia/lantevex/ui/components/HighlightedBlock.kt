/*
 * Draws a row with a 48dp rounded image on the left and, beside it, a title with an optional
 * subtitle underneath, colored and styled from RETheme. The caller's onClick is attached to the
 * whole row, and the two previews render it with and without a subtitle.
 */
package com.fenlelia.lantevex.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.clickableSingle

/**
 * The default onClick is an empty lambda, so the row still gets clickableSingle even when the
 * caller passes no handler.
 */
@Composable
fun HighlightedBlock(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit = {},
) {
    // Padding comes before clickableSingle, so the clickable area is the region inside the 16dp
    // padding, not the outer margin.
    Row(
        modifier = modifier
            .padding(16.dp)
            .clickableSingle(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // With contentDescription null, accessibility services treat the image as decoration.
        // Clipping after size rounds the corners of the 48dp box.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(8.dp)),
        )

        Column(
            modifier = Modifier
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.headline1,
            )
            // When subtitle is null, no second Text is emitted and no 4dp gap is added. The title
            // then stays at the column's top, following Arrangement.Top.
            subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.small,
                )
            }
        }
    }
}

/**
 * Shows the title-only layout with the subtitle explicitly null.
 */
@[Composable Preview]
private fun DrawableLeftGradientTitlePreview() {
    LantevexThemePreview {
        HighlightedBlock(
            imageRes = R.drawable.ic_splash_logo_purple,
            title = "Title",
            subtitle = null,
        )
    }
}

/**
 * Shows the stacked title-and-subtitle layout.
 */
@[Composable Preview]
private fun DrawableLeftGradientTitleAndSubtitlePreview() {
    LantevexThemePreview {
        HighlightedBlock(
            imageRes = R.drawable.ic_splash_logo_purple,
            title = "Title",
            subtitle = "Subtitle",
        )
    }
}
