/*
 * Displays a horizontally swipeable gallery with one zoomable image per entry, reporting page
 * changes to a callback.
 */
package com.oblera.spain.prado.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier

@Composable
fun PradoGallery(
    images: List<String>,
    onPageChangedListener: (page: Int) -> Unit,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState(pageCount = { images.size }),
    beyondBoundsPageCount: Int = 2,
) {
    // Keyed on state, so a new PagerState restarts collection; snapshotFlow emits the starting
    // page, then each distinct change.
    LaunchedEffect(key1 = state) {
        snapshotFlow { state.currentPage }
            .collect { page -> onPageChangedListener(page) }
    }

    // A supplied state must count no more pages than images holds, since page indexes the list
    // directly.
    HorizontalPager(state = state, modifier = modifier, beyondViewportPageCount = beyondBoundsPageCount) { page ->
        val image = images[page]
        ZoomableImage(modifier = Modifier.fillMaxSize(), image = image)
    }
}
