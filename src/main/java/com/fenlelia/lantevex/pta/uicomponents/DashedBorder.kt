/*
 * A Modifier extension that draws the content first and then strokes the shape's outline on top of
 * it with a dash pattern.
 */
package com.fenlelia.lantevex.pta.uicomponents

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a dashed outline of the given shape over the content, e.g. around a drop zone.
 */
fun Modifier.dashedBorder(
    color: Color,
    shape: Shape,
    strokeWidth: Dp = 1.dp,
    dashLength: Dp = 4.dp,
    gapLength: Dp = 4.dp,
): Modifier = drawWithContent {
    // Content is drawn first, so the dashes stay visible above it.
    drawContent()
    val outline = shape.createOutline(size, layoutDirection, this)
    // Dashes of dashLength alternate with gaps of gapLength from phase 0; with the 4dp defaults
    // each cycle spans 8dp.
    drawOutline(
        outline = outline,
        color = color,
        style = Stroke(
            width = strokeWidth.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength.toPx()), 0f)
        )
    )
}
