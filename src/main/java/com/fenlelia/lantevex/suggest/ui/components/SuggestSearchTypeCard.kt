/*
 * Draws a clickable, bordered card holding one row: a 64dp image, a title with an optional
 * one-line subtitle, and a trailing slot. The text column takes whatever width the image, spacer
 * and slot leave over. Callers supply the click handler and may replace the trailing slot.
 * Otherwise a fixed-width box with a "Buscar" label and a placeholder icon is used. The preview
 * renders it inside RETheme with a platform drawable.
 */
package com.fenlelia.lantevex.suggest.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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

/**
 * painterId is resolved through painterResource, so it must name a drawable resource. The modifier
 * applies to the Card only, not to the inner row.
 */
@Composable
fun SuggestSearchTypeCard(
    @DrawableRes painterId: Int,
    modifier: Modifier = Modifier,
    titleText: String,
    subtitleText: String?,
    icon: @Composable () -> Unit = {
        Box(
            modifier = Modifier.width(128.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The default slot right-aligns its label and icon inside a fixed 128dp box, so its
            // width does not change with the text.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "Buscar",
                    style = RETheme.typography.body1
                )
                PlaceHolderIcon()
            }
        }
    },
    onClick: () -> Unit
) {
    // Elevation is zero, so the 1dp neutral-container border alone outlines the card against the
    // surface colour.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        onClick = onClick,
        colors = CardDefaults.cardColors(
            containerColor = RETheme.colors.colorSurface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        ),
        border = BorderStroke(
            width = 1.dp,
            color = RETheme.colors.colorNeutralContainer
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription marks the image as decorative for accessibility
            // services.
            Image(
                painter = painterResource(painterId),
                contentDescription = null,
                modifier = Modifier.size(64.dp)
            )
            Spacer(16.dp)
            // The unweighted image and trailing slot are measured first. weight(1f) then gives
            // this column only the remaining width, so long text cannot squeeze the slot.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = titleText,
                    style = RETheme.typography.subhead
                )
                // A null, empty or whitespace-only subtitle is skipped and only the title shows.
                // Any other subtitle is cut to one line with an ellipsis.
                if (!subtitleText.isNullOrBlank()) {
                    Text(
                        text = subtitleText,
                        style = RETheme.typography.smallExtra,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // Drawn last, so the slot sits at the row's end after the weighted column.
            icon()
        }
    }
}

/**
 * Uses a no-op click handler and keeps the default trailing slot.
 */
@Preview
@Composable
fun PreviewSuggestSearchTypeCard() {
    RETheme {
        SuggestSearchTypeCard(
            modifier = Modifier,
            painterId = android.R.drawable.ic_menu_gallery,
            titleText = "Título",
            subtitleText = "Descripción",
            onClick = {}
        )
    }
}
