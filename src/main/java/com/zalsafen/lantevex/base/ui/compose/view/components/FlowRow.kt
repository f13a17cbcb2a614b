/*
 * Lays out children left to right and wraps them onto new rows once the next child would overflow
 * the maximum width. Measurement fills a list of rows, each holding its placeables plus the
 * accumulated width and tallest height. The layout size is then taken from the widest row and from
 * the summed row heights plus the gaps. Placement walks the same rows, aligning each row
 * horizontally and each shorter child vertically within its row.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalsafen.lantevex.base.ui.compose.view.components.exceptions.UnsupportedAlignmentException
import kotlin.math.max

@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    verticalGap: Dp = 0.dp,
    horizontalGap: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // The policy is rebuilt only when a gap or an alignment changes; changes to the content alone
    // reuse it.
    val measurePolicy = remember(
        horizontalGap, verticalGap,
        horizontalAlignment, verticalAlignment
    ) {
        MeasurePolicy { measurables, constraints ->
            val horizontalGapPx = horizontalGap.roundToPx()
            val verticalGapPx = verticalGap.roundToPx()
            val flowLayoutData = mutableListOf<MeasuredRow>()
            measurables.forEach { measurable ->
                val lastElement = flowLayoutData.lastOrNull()
                // Dropping minWidth lets a child be narrower than the layout's minimum width; the
                // other bounds pass through unchanged.
                val placeable = measurable.measure(constraints.copy(minWidth = 0))
                // With maxWidth 100, a row 60 wide and a gap of 8, a 30-wide child fits (98) but a
                // 40-wide child starts a new row (108). The first child, or one wider than
                // maxWidth, always starts a row.
                if (lastElement != null && lastElement.width + horizontalGapPx +
                    placeable.width <= constraints.maxWidth
                ) {
                    lastElement.items.add(placeable)
                    // Replace the last row with a copy carrying the updated size
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        flowLayoutData.removeLast()
                    } else {
                        flowLayoutData.removeAt(flowLayoutData.lastIndex)
                    }
                    flowLayoutData.add(
                        lastElement.copy(
                            width = lastElement.width + horizontalGapPx + placeable.width,
                            height = max(lastElement.height, placeable.height),
                        ),
                    )
                } else {
                    flowLayoutData.add(
                        MeasuredRow(mutableListOf(placeable), placeable.width, placeable.height),
                    )
                }
            }

            val layoutWidth = (flowLayoutData.maxOfOrNull { it.width } ?: 0)
                .coerceIn(constraints.minWidth, constraints.maxWidth)
            // Three rows of heights 20, 30 and 20 with a gap of 8 give 70 + 16 = 86. With no rows,
            // the gap term of -1 × gap is clamped to 0.
            val layoutHeight = flowLayoutData.sumOf { it.height } +
                (flowLayoutData.size - 1).times(verticalGapPx).coerceAtLeast(0)

            layout(
                layoutWidth,
                layoutHeight.coerceIn(constraints.minHeight, constraints.maxHeight),
            ) {
                var yCoordinate = 0
                flowLayoutData.forEach {
                    // Any other horizontal alignment throws here, but only once a row exists, so
                    // empty content never throws.
                    var xCoordinate = when (horizontalAlignment) {
                        Alignment.Start -> 0
                        // Integer division rounds an odd leftover down, shifting the row one pixel
                        // toward the start.
                        Alignment.CenterHorizontally -> (layoutWidth - it.width) / 2
                        Alignment.End -> layoutWidth - it.width
                        else -> throw UnsupportedAlignmentException("Unsupported horizontal alignment")
                    }
                    it.items.forEach { child ->
                        val newY = if (child.height < it.height) {
                            when (verticalAlignment) {
                                Alignment.Top -> yCoordinate
                                // Each height is halved separately: a row of 25 and a child of 10
                                // give 12 - 5 = 7.
                                Alignment.CenterVertically -> yCoordinate + (it.height / 2 - child.height / 2)
                                Alignment.Bottom -> yCoordinate + (it.height - child.height)
                                else -> throw UnsupportedAlignmentException("Unsupported vertical alignment")
                            }
                        } else {
                            yCoordinate
                        }
                        child.place(xCoordinate, newY)
                        xCoordinate += child.width + horizontalGapPx
                    }
                    yCoordinate += it.height + verticalGapPx
                }
            }
        }
    }
    Layout(
        modifier = modifier,
        content = content,
        measurePolicy = measurePolicy,
    )
}
