/*
 * Draws a ring-shaped progress indicator on a Canvas: a full circular track, then a round-capped
 * arc whose length is progress times 360 degrees, rotated to begin at startAngle. Both arcs share
 * the same inset bounds, so the progress arc lies exactly on the track.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

@Composable
fun CustomCircularProgressBar(
    progress: Float = 0f,
    size: Dp = 96.dp,
    strokeWidth: Dp = 12.dp,
    backgroundColor: Color,
    progressColor: Color,
    startAngle: Float = 270f
) {
    Canvas(
        modifier = Modifier
            .size(size)
    ) {
        val strokeWidthPx = strokeWidth.toPx()
        // The arc diameter is the canvas size minus one stroke width, offset by half a stroke, so
        // the stroke's outer edge touches the canvas edge: 96dp and 12dp give an 84dp circle at
        // offset 6dp.
        val canvasWidth = size.toPx() - strokeWidthPx
        // Progress maps linearly to degrees and is not clamped here: 0.5 sweeps 180 degrees.
        val sweepAngle = 360f * progress

        // The track is drawn first, so the progress arc paints over it.
        drawArc(
            color = backgroundColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = Offset(strokeWidthPx / 2, strokeWidthPx / 2),
            size = Size(canvasWidth, canvasWidth),
            style = Stroke(width = strokeWidthPx)
        )

        // Rotate around the center so the progress arc begins at startAngle
        withTransform({ rotate(startAngle, center) }) {
            // With the default startAngle of 270, this arc starts at the top and runs clockwise.
            drawArc(
                brush = SolidColor(progressColor),
                startAngle = 0f,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = Offset(strokeWidthPx / 2, strokeWidthPx / 2),
                size = Size(canvasWidth, canvasWidth),
                style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
            )
        }
    }
}

@Preview
@Composable
fun CustomCircularProgressBarPreview() {
    RETheme {
        CustomCircularProgressBar(
            progress = 0.5f,
            size = 96.dp,
            strokeWidth = 12.dp,
            backgroundColor = Color.Gray.copy(alpha = 0.3f),
            progressColor = Color.Gray
        )
    }
}
