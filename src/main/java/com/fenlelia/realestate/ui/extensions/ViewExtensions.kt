/*
 * Compose helpers for list and grid screens: an effect that calls a loader once a lazy list shows
 * its last item, two grids built from chunked rows (one lets a cell be dragged onto another cell
 * to report a move), a click modifier that passes taps through a shared event cutter, a blank
 * trailing list item, a mutex-serialized delayed show or hide for a bottom sheet, and a parser
 * that turns <b> tags into bold spans. The draggable grid keeps its drag state in remembered
 * Compose state written by gesture callbacks, and calculateTargetIndex turns the accumulated
 * offset into a cell index.
 */
package com.fenlelia.realestate.ui.extensions

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fenlelia.realestate.ui.extensions.utils.MultipleEventsCutter
import com.fenlelia.realestate.ui.extensions.utils.get
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds

@Composable
fun LazyListState.OnBottomReached(loadMore: () -> Unit) {
    // derivedStateOf recomputes when layoutInfo changes but notifies readers only when the Boolean
    // flips, so scrolling through the middle of the list emits nothing new.
    val shouldLoadMore =
        remember {
            derivedStateOf {
                // With nothing visible, lastOrNull gives null and the result is true, so an empty
                // list also asks for more. Example: totalItemsCount 20 and last visible index 19
                // gives true.
                layoutInfo.visibleItemsInfo.lastOrNull()?.let { it.index == layoutInfo.totalItemsCount - 1 } ?: true
            }
        }
    LaunchedEffect(shouldLoadMore) {
        // snapshotFlow emits the current value and then only changed values, so loadMore runs at
        // start if already true and then once per false-to-true change; a load that adds no items
        // will not fire again until the flag drops and rises.
        snapshotFlow { shouldLoadMore.value }
            .collect {
                if (it) loadMore()
            }
    }
}

@Composable
fun <T> VerticalGrid(
    columnCount: Int,
    items: List<T>,
    spacing: Dp = 16.dp,
    content: @Composable BoxScope.(T) -> Unit,
) {
    // columnCount must be positive or chunked throws; the last row is shorter when items.size is
    // not a multiple of columnCount.
    val rows = items.chunked(columnCount)
    rows.forEach { row ->
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            row.forEachIndexed { index, item ->
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth(1f / (columnCount - index))
                            .padding(
                                start = if (index % 2 == 1) spacing / 2 else 0.dp,
                                end = if (index % 2 == 0) spacing / 2 else 0.dp,
                                top = 8.dp,
                            ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    content(item)
                }
            }
        }
    }
}

@Composable
fun <T> DraggableVerticalGrid(
    columnCount: Int,
    items: List<T>,
    itemHeight: Float,
    itemWidth: Float,
    content: @Composable BoxScope.(T) -> Unit,
    onDragEnd: (Int, Int) -> Unit,
) {
    // draggingItemIndex picks the cell that is offset and lifted; draggedItemIndex holds the
    // latest target cell under the drag, seeded with the cell's own index.
    var draggingItemIndex: Int? by remember { mutableStateOf(null) }
    var dragOffset by remember { mutableStateOf(Offset.Zero) }
    var draggedItemIndex: Int? by remember { mutableStateOf(null) }

    val rows = items.chunked(columnCount)

    rows.forEachIndexed { index, row ->
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            row.forEachIndexed { index2, item ->
                val itemIndex = index * columnCount + index2
                val dragModifier =
                    if (draggingItemIndex == itemIndex) {
                        // The lambda form of offset reads dragOffset during placement, so each
                        // drag step repositions the cell without recomposing it; zIndex(1f) draws
                        // it above its neighbours.
                        Modifier
                            .offset {
                                IntOffset(
                                    dragOffset.x.roundToInt(),
                                    dragOffset.y.roundToInt(),
                                )
                            }.zIndex(1f)
                    } else {
                        Modifier
                    }
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth(1f / (columnCount - index2))
                            .padding(top = 8.dp)
                            .then(dragModifier)
                            .pointerInput(Unit) {
                                detectDragGestures(
                                    onDragStart = {
                                        draggingItemIndex = itemIndex
                                        draggedItemIndex = itemIndex
                                    },
                                    onDragEnd = {
                                        val currentDraggedItemIndex = draggedItemIndex
                                        if (currentDraggedItemIndex != null && currentDraggedItemIndex != itemIndex) {
                                            // Called as (target index, dragged cell's index); no
                                            // call is made when the drag ends over its starting
                                            // cell, because draggedItemIndex still equals
                                            // itemIndex.
                                            onDragEnd(currentDraggedItemIndex, itemIndex)
                                        }
                                        dragOffset = Offset.Zero
                                        draggedItemIndex = null
                                    },
                                    onDragCancel = {
                                        draggingItemIndex = null
                                        dragOffset = Offset.Zero
                                        draggedItemIndex = null
                                    },
                                    onDrag = { change, dragAmount ->
                                        change.consume()
                                        dragOffset = dragOffset + dragAmount
                                        calculateTargetIndex(
                                            items.size,
                                            itemHeight,
                                            itemWidth,
                                            itemIndex,
                                            dragOffset,
                                            columnCount,
                                        )?.let {
                                            // A null result, meaning the offset points outside the
                                            // items, leaves the previous target unchanged.
                                            if (it != itemIndex) {
                                                draggedItemIndex = it
                                            }
                                        }
                                    },
                                )
                            },
                    contentAlignment = Alignment.TopStart,
                ) {
                    content(item)
                }
            }
        }
    }
}

// Maps the drag offset to the grid cell under the dragged item, or null when it falls outside the items.
private fun calculateTargetIndex(
    itemCount: Int,
    itemHeight: Float,
    itemWidth: Float,
    currentIndex: Int,
    dragOffset: Offset,
    columnCount: Int,
): Int? {
    val rows = columnCount
    val cols = columnCount

    // Example with columnCount 2: index 3 gives row 1, column 1.
    val currentRow = currentIndex / rows
    val currentCol = currentIndex % cols

    // Dividing by the cell size makes the offset count in cells, so moving 0.6 of a width right
    // from column 0 gives 0.6, which rounds to column 1.
    val xOffset = dragOffset.x / itemWidth
    val yOffset = dragOffset.y
    // The row is clamped to the last row that holds items: 5 items in 2 columns gives (5 - 1) / 2
    // = 2.
    val targetRow = (currentRow + yOffset / itemHeight).roundToInt().coerceIn(0, (itemCount - 1) / rows)
    val targetCol = (currentCol + xOffset).roundToInt().coerceIn(0, cols - 1)
    // Clamping can still point past the end of a short last row: 5 items, row 2, column 1 gives 5,
    // which is outside 0..4, so null.
    return (targetRow * cols + targetCol).takeIf { it in 0..<itemCount }
}

fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    isRippleEnabled: Boolean = true,
    onClick: () -> Unit,
): Modifier =
    composed(
        inspectorInfo =
            debugInspectorInfo {
                // These values only feed the layout inspector; they do not change click handling.
                name = "clickable"
                properties["enabled"] = enabled
                properties["onClickLabel"] = onClickLabel
                properties["role"] = role
                properties["onClick"] = onClick
            },
    ) {
        // Every click is wrapped in the cutter's processEvent, which decides whether onClick runs.
        val multipleEventsCutter = MultipleEventsCutter.get()
        // The interaction source is remembered per modifier instance so press state survives
        // recomposition; passing null indication removes the ripple.
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = if (isRippleEnabled) LocalIndication.current else null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = remember(multipleEventsCutter, onClick) { { multipleEventsCutter.processEvent { onClick() } } },
        )
    }

fun LazyListScope.spacerItem(
    height: Dp = 300.dp,
    modifier: Modifier = Modifier
) {
    item {
        // An empty Surface of fixed height, 300.dp by default, adds blank room after the list's
        // real items.
        Surface(modifier = modifier.fillMaxWidth().height(height)) { }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetState.addDelayBottomSheetVisibility(
    visible: Boolean,
    seconds: Int = 2,
    onShow: suspend () -> Unit,
    onHide: suspend () -> Unit
) {
    // The mutex outlives each effect. When visible changes during the delay, the old effect is
    // cancelled so its onShow is skipped, and the new block waits until the cancelled one has
    // released the lock.
    val mutex: Mutex = remember { Mutex() }

    LaunchedEffect(key1 = visible) {
        mutex.withLock {
            if (visible) {
                // seconds.seconds turns the Int into a Duration; the default waits 2 seconds
                // before onShow.
                delay(seconds.seconds)
                onShow()
            } else {
                onHide()
            }
        }
    }
}

fun String.parseBold(): AnnotatedString{
    val delimiters = arrayOf("<b>", "</b>")
    // Splitting on both tags makes the pieces alternate plain then bold: "a<b>b</b>c" gives ["a",
    // "b", "c"], with only "b" bold. Tags are not checked for pairing, so "x</b>y" also makes "y"
    // bold.
    val parts = split(*delimiters)
    var bold = false
    return buildAnnotatedString {
        for (part in parts) {
            if (bold) {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(part)
                }
            } else {
                append(part)
            }
            // The flag flips after every piece, including empty ones, so adjacent tags keep the
            // plain/bold alternation in step; an empty string yields one empty piece and an empty
            // result.
            bold = !bold
        }
    }
}
