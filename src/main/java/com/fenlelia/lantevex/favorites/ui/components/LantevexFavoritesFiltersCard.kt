/*
 * Draws a tappable, outlined summary card for a saved favorites filter: a square thumbnail loaded
 * from uiModel.imageUrl beside a title and subtitle stacked in a column. All content comes from
 * the passed FavoritesFiltersUiModel, and taps go unchanged to onClick, so the card keeps no state
 * of its own.
 */
package com.fenlelia.lantevex.favorites.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesFiltersUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexFavoritesFiltersCard(
    modifier: Modifier = Modifier,
    uiModel: FavoritesFiltersUiModel,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    // Zero elevation plus a 1dp outline keeps the card flat, set apart from its surroundings only
    // by the border color.
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = RETheme.colors.colorSurface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        ),
        border = BorderStroke(1.dp, color = RETheme.colors.colorOutline),
    ) {
        // Padding comes before clickable, so the tap target and its ripple cover only the area
        // inside the 8dp inset, not the card's outer ring.
        Row(
            modifier = Modifier
                .padding(8.dp)
                .clickable { onClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The painter loads the URL asynchronously; until it finishes, or if it yields
            // nothing, the primary-container background below shows as a placeholder.
            val painter = rememberAsyncImagePainter(uiModel.imageUrl)
            // Clipping before background keeps the placeholder fill rounded too; Crop fills the
            // 56dp square and cuts off the overflow of non-square images, and the null description
            // marks the image as decorative.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = RETheme.colors.colorPrimaryContainer),
                contentScale = ContentScale.Crop
            )

            Spacer(8.dp)

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = uiModel.title,
                    style = RETheme.typography.subhead,
                )
                Spacer(4.dp)
                Text(
                    text = uiModel.subtitle,
                    style = RETheme.typography.small,
                )
            }
        }
    }
}

@Composable
fun LantevexFavoritesFiltersCardPreview() =
    RETheme {
    }
