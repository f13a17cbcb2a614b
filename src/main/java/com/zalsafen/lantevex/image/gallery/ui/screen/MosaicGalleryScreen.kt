/*
 * Shows a two-column gallery grid made of an optional full-width header with video and virtual
 * tour buttons, the mosaic entries added by MosaicGalleryComponent, and a full-width advertising
 * footer. The grid and a one-time effect share a LazyGridState, so the screen can scroll toward
 * the selected image when it first appears. Button clicks go straight to the caller's callbacks,
 * and image clicks go through the mosaic component's onImageClick.
 */
package com.zalsafen.lantevex.image.gallery.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.advertisingui.saitama.placheholder.AdvertisingPlaceHolder
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.image.gallery.MosaicGalleryComponent
import com.zalsafen.lantevex.image.gallery.ui.model.MosaicGalleryUiModel

import org.koin.compose.koinInject

@Composable
fun MosaicGalleryScreen(
    uiModel: MosaicGalleryUiModel,
    onVideoButtonClicked: () -> Unit,
    onVirtualTourButtonClicked: () -> Unit,
    onImageClicked: (position: Int) -> Unit,
) {
    // Remembered across recompositions so that the effect below scrolls the same grid that draws
    // the items.
    val listState: LazyGridState = rememberLazyGridState()
    val saitamaLoader = koinInject<SaitamaLoader>()
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The header takes a grid index only when at least one button will show, and the offset in
        // the effect repeats this same condition.
        if (uiModel.videoList.isNotEmpty() || uiModel.virtualGuideTour.isNotBlank()) {
            // Spanning both columns puts the header on a row of its own.
            item(span = { GridItemSpan(2) }) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    if (uiModel.videoList.isNotEmpty()) {
                        LantevexButtons.OutlinedSmallButton(
                            onClick = { onVideoButtonClicked() },
                            icon = R.drawable.ic_meeting_camera,
                            text = stringResource(id = R.string.property_multimedia_type_video),
                        )
                        // Runs only after the video button, so it separates it from a tour button
                        // that may follow.
                        Spacer(8.dp)
                    }
                    if (uiModel.virtualGuideTour.isNotBlank()) {
                        LantevexButtons.OutlinedSmallButton(
                            onClick = { onVirtualTourButtonClicked() },
                            icon = R.drawable.ic_icon_3d,
                            text = stringResource(id = R.string.tour_property_multimedia_type_3d),
                        )
                    }
                }
            }
        }
        MosaicGalleryComponent(
            mediaList = uiModel.urlList,
            onImageClick = onImageClicked,
        )
        // Spans both columns and comes after every mosaic entry, so the footer is the last item.
        item(span = { GridItemSpan(2) }) {
            with(saitamaLoader) {
                Load(
                    configurationId = "ad-gallery-footer",
                    page = 1,
                    withDisclaimer = true,
                    holder = AdvertisingPlaceHolder.NoOp,
                )
            }
        }
    }

    // The constant null key runs this once, on first composition, so later changes to uiModel do
    // not scroll again.
    LaunchedEffect(key1 = null) {
        // Skip the multimedia buttons row when it is shown and an image is selected
        val offset: Int =
            if ((uiModel.videoList.isEmpty() && uiModel.virtualGuideTour.isBlank()) || uiModel.indexSelected <= 0) {
                0
            } else {
                1
            }
        // Example with a header: indexSelected 5 has remainder 2 and scrolls to 5 - 1 + 1 = 5, and
        // indexSelected 4 scrolls to 4 + 1 = 5 as well.
        if (uiModel.indexSelected % 3 == 2) {
            listState.animateScrollToItem(uiModel.indexSelected - 1 + offset)
        } else {
            listState.animateScrollToItem(uiModel.indexSelected + offset)
        }
    }
}
