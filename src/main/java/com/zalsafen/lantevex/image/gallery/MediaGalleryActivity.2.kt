package com.zalsafen.lantevex.image.gallery

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.SwipeDirection
import kotlinx.coroutines.flow.collectLatest

@Composable
private fun MediaGalleryPager(
    listSize: Int,
    initialPage: Int,
    onSwipeOutOfBounds: (SwipeDirection) -> Unit,
    onPageChangedListener: (Int) -> Unit,
    pageContent: @Composable (Int) -> Unit,
) {
    val state = rememberPagerState(
        initialPage = initialPage.coerceIn(0, if (listSize > 0) listSize - 1 else 0),
        pageCount = { listSize },
    )

    LaunchedEffect(state) {
        snapshotFlow { state.currentPage }
            .collectLatest { page ->
                if (listSize > 0) onPageChangedListener(page % listSize)
            }
    }

    val density = LocalDensity.current
    // At a density of 2.0 this is 64 px.
    val triggerThresholdPx = with(density) { 32.dp.toPx() }

    var attemptedEdgeSwipe by remember { mutableStateOf<SwipeDirection?>(null) }
    var dragAccumPx by remember { mutableFloatStateOf(0f) }
    var pendingFire by remember { mutableStateOf<SwipeDirection?>(null) }

    // Accumulates drags past the first or last page; a fling that went far enough reports an out-of-bounds swipe.
    val connection = remember(listSize) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Only finger drags count toward the distance, so fling momentum never adds to it.
                if (source == NestedScrollSource.Drag && listSize > 0) {
                    val atStart = state.currentPage == 0
                    val atEnd = state.currentPage == listSize - 1
                    when {
                        atStart && available.x > 0f -> {
                            // A change of edge direction restarts the count, so the distance is
                            // never mixed across edges.
                            if (attemptedEdgeSwipe != SwipeDirection.PREVIOUS) {
                                attemptedEdgeSwipe = SwipeDirection.PREVIOUS
                                dragAccumPx = 0f
                            }
                            dragAccumPx += available.x
                        }
                        atEnd && available.x < 0f -> {
                            if (attemptedEdgeSwipe != SwipeDirection.NEXT) {
                                attemptedEdgeSwipe = SwipeDirection.NEXT
                                dragAccumPx = 0f
                            }
                            // Negated so a leftward drag at the last page adds up as a positive
                            // distance.
                            dragAccumPx += (-available.x)
                        }
                        else -> {
                            attemptedEdgeSwipe = null
                            dragAccumPx = 0f
                        }
                    }
                }
                // Returns zero so the pager still receives the whole drag; this connection only
                // observes it.
                return Offset.Zero
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                val direction = attemptedEdgeSwipe
                if (direction != null) {
                    // Pages are checked again after the fling, because the drag may have moved off
                    // the edge.
                    val atStart = state.currentPage == 0
                    val atEnd = state.currentPage == listSize - 1
                    val reachedThreshold = dragAccumPx >= triggerThresholdPx
                    if ((direction == SwipeDirection.PREVIOUS && atStart && reachedThreshold) ||
                        (direction == SwipeDirection.NEXT && atEnd && reachedThreshold)
                    ) {
                        // The callback runs later in an effect rather than inside the fling.
                        // Clearing pendingFire there lets the same direction fire again.
                        pendingFire = direction
                    }
                }
                // Reset after every fling, whether or not it fired.
                attemptedEdgeSwipe = null
                dragAccumPx = 0f
                return Velocity.Zero
            }
        }
    }

    val directionToFire = pendingFire
    LaunchedEffect(directionToFire) {
        pendingFire?.let {
            onSwipeOutOfBounds(it)
            pendingFire = null
        }
    }

    HorizontalPager(
        state = state,
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(connection),
        beyondViewportPageCount = 2,
    ) { page ->
        pageContent(page)
    }
}
