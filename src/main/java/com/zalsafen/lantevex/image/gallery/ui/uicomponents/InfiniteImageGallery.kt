/*
 * Shows images in a horizontal pager whose page count comes from the caller's PagerState and may
 * exceed the list, so each page index wraps onto the list with modulo; the listener hears every
 * current-page change as an image index.
 */
package com.zalsafen.lantevex.image.gallery.ui.uicomponents

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.oblera.spain.prado.compose.ZoomableImage
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InfiniteImageGallery(
    images: List<String>,
    onPageChangedListener: (Int) -> Unit,
    modifier: Modifier = Modifier,
    state: PagerState,
    beyondBoundsPageCount: Int = 2
) {
    // An empty list makes each modulo below divide by zero, so at least one image is required.
    val listSize = images.size

    // Pager pages wrap around the image list, so report the position within it
    LaunchedEffect(state) {
        // Keyed on state, so a new PagerState restarts collection; with 5 images, page 12 reports
        // index 2.
        snapshotFlow { state.currentPage }
            .collectLatest { page -> onPageChangedListener(page % listSize) }
    }

    HorizontalPager(
        state = state,
        modifier = modifier,
        beyondViewportPageCount = beyondBoundsPageCount
    ) { page ->
        val image: String = images[page % listSize]

        ZoomableImage(
            modifier = Modifier.fillMaxSize(),
            image = image
        )
    }
}
