/*
 * Shows the agency's projects as a scrolling two-column grid of photos, with the project's name
 * overlaid as a badge when it has one. The project list is mapped to image URLs and passed to the
 * mosaic gallery, which builds each cell through the item lambda. Each cell gets its position in
 * that list, which it uses both to look up the project name and, with onProjectClick, in the photo
 * item.
 */
package com.zalsafen.lantevex.microsite.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.card.ui.components.LantevexPhotoIndicatorBadge
import com.zalsafen.lantevex.image.gallery.MosaicGalleryComponent
import com.zalsafen.lantevex.image.gallery.MosaicGalleryImageItem
import com.zalsafen.lantevex.microsite.view.model.AgencyProjectsPresentationModel

@Composable
fun AgencyProjectsScreen(
    modifier: Modifier = Modifier,
    model: List<AgencyProjectsPresentationModel>,
    onProjectClick: (Int) -> Unit,
) {
    // Remembered so the grid keeps its scroll position across recompositions.
    val gridState = rememberLazyGridState()
    // Images keep the model's order, so the index handed to item points back at the same
    // project in model.
    val images = model.map { it.image }
    // Two fixed columns with 8dp gaps both ways; the 80dp bottom padding adds scrollable space
    // after the last row.
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Fixed(2),
        state = gridState,
        contentPadding = PaddingValues(bottom = 80.dp),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        MosaicGalleryComponent(
            mediaList = images,
            // Clicks are handled by each image item below
            onImageClick = { },
            item = { url: String, index: Int ->
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    MosaicGalleryImageItem(
                        modifier = Modifier,
                        url = url,
                        index = index,
                        onClick = onProjectClick,
                    )

                    // getOrNull turns an index outside model into null, so such a cell gets no
                    // badge instead of throwing.
                    val projectName = model.getOrNull(index)?.name
                    // Null, empty and whitespace-only names, such as "  ", all skip the badge.
                    if (!projectName.isNullOrBlank()) {
                        // Drawn after the image in the same Box, so the Row lies on top of it; End
                        // arrangement puts the badge in the top-right corner, 8dp down.
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 8.dp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                        ) {
                            LantevexPhotoIndicatorBadge(
                                indicator = projectName,
                            )
                        }
                    }
                }
            },
        )
    }
}
