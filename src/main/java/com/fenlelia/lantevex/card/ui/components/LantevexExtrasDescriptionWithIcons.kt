/*
 * Shows a card's extras as a three-column grid of cells. Each cell is drawn by LantevexFeature
 * from one FeatureUiModel's icon and text. The grid's height is capped, so longer lists scroll
 * inside it.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.card.ui.components.model.FeatureUiModel
import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun LantevexExtrasDescriptionWithIcons(
    modifier: Modifier = Modifier,
    extras: List<FeatureUiModel>,
) {
    val columns = 3
    // This caps the grid's height. With three columns, seven extras make three rows (3+3+1), and
    // any rows beyond this height scroll within the lazy grid.
    val maxHeight = 80.dp

    RETheme {
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = modifier.heightIn(max = maxHeight),
            verticalArrangement = Arrangement.Center,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            items(extras) { item ->
                LantevexFeature(icon = item.icon, text = item.text)
            }
        }
    }
}
