/*
 * Lets the user draw a freehand shape by dragging across a full-size canvas. Points live in
 * remembered state: a drag start replaces them, and each drag event appends one. The canvas
 * redraws them as a polyline in the theme's primary colour. When the drag ends, a path of two or
 * more points is closed and the whole list goes to onShapeDrawn. The drawn path stays on screen
 * until the next drag starts.
 */
package com.fenlelia.lantevex.map.presentation

import android.graphics.PointF

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

@Composable
fun DrawingCanvas(
    modifier: Modifier = Modifier,
    onShapeDrawn: (List<PointF>) -> Unit
) {
    // A new list is assigned on each change rather than mutated, so the state write triggers a
    // redraw.
    val points = remember { mutableStateOf<List<PointF>>(emptyList()) }

    val colorPrimary = RETheme.colors.colorPrimary

    Canvas(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectDragGestures(
                    onDragStart = { offset ->
                        points.value = listOf(PointF(offset.x, offset.y))
                    },
                    onDrag = { change, drag ->
                        points.value =
                            points.value + PointF(change.position.x, change.position.y)
                    },
                    onDragEnd = {
                        if (points.value.size > 1) {
                            // Closes the shape by repeating the first point. For example, A, B, C
                            // becomes A, B, C, A, so a segment runs back to the start. A single
                            // point is left unclosed but is still passed on.
                            points.value = points.value + points.value.first()
                        }
                        onShapeDrawn(points.value)
                    }
                )
            },
        onDraw = {
            if (points.value.isNotEmpty()) {
                // N points give N−1 segments, so a single point draws nothing.
                for (i in 1 until points.value.size) {
                    drawLine(
                        colorPrimary,
                        start = Offset(
                            points.value[i - 1].x,
                            points.value[i - 1].y
                        ),
                        end = Offset(points.value[i].x, points.value[i].y),
                        strokeWidth = 4.dp.toPx()
                    )
                }
            }
        }
    )
}
