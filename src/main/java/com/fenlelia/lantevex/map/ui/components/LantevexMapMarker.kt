/*
 * Draws a map marker: a rounded label with an optional tinted icon and a line of text, plus a
 * small triangular tail under its bottom center. The box's measured size is kept in state, and the
 * draw cache builds a rounded-rectangle path and a triangle path from it. These are merged into
 * one shape, filled with the background color and stroked with the outline color, which also
 * colors the text.
 */
package com.fenlelia.lantevex.map.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.theme.Spacer

@Composable
fun LantevexMapMarker(
    modifier: Modifier = Modifier,
    markerText: String,
    backgroundColor: Color,
    outlineColor: Color,
    @DrawableRes icon: Int?,
    iconTint: Color = LantevexTheme.colors.colorSurface,
) {
    // Holds the last size reported by onSizeChanged and stays at zero until the first measurement
    // arrives.
    var boxSize by remember { mutableStateOf(IntSize.Zero) }

    // The path builders work in pixels, so the tail size is converted here; at density 2 it is 32
    // by 16 px.
    val triangleWidth = with(LocalDensity.current) { 16.dp.toPx() }
    val triangleHeight = with(LocalDensity.current) { 8.dp.toPx() }

    LantevexTheme {
        Box(
            modifier = modifier
                // Each measured size is kept, so the outline follows the box when it resizes
                .onSizeChanged { boxSize = it }
                .drawWithCache {
                    // boxSize is read inside the cache block, so the paths are rebuilt each time
                    // it changes.
                    val rectanglePath = getRectanglePath(boxSize)
                    val trianglePath = getTrianglePath(boxSize, triangleWidth, triangleHeight)
                    onDrawBehind {
                        // The union removes the seam where the triangle's base meets the
                        // rectangle, so the stroke traces one continuous outline.
                        val markerPath = Path.combine(PathOperation.Union, rectanglePath, trianglePath)
                        drawPath(markerPath, backgroundColor)
                        drawPath(markerPath, outlineColor, style = Stroke(width = 2.dp.toPx()))
                    }
                }
                .padding(horizontal = 8.dp, vertical = 6.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (icon != null) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(iconTint),
                    )
                    // The gap is added only with an icon, so text alone starts right at the
                    // padding.
                    Spacer(size = 4.dp)
                }
                Text(
                    text = markerText,
                    color = outlineColor,
                    style = LantevexTheme.typography.smallSubhead,
                )
            }
        }
    }
}

/**
 * For a 100 by 40 px box and a 32 by 16 px tail, the base runs from (34, 40) to (66, 40) and the
 * apex sits at (50, 56), below the measured box.
 */
private fun getTrianglePath(boxSize: IntSize, triangleWidth: Float, triangleHeight: Float): Path =
    Path().apply {
        moveTo(
            x = boxSize.width / 2 - triangleWidth / 2,
            y = boxSize.height.toFloat(),
        )
        lineTo(
            x = boxSize.width / 2f,
            y = boxSize.height.toFloat() + triangleHeight,
        )
        lineTo(
            x = boxSize.width / 2 + triangleWidth / 2,
            y = boxSize.height.toFloat(),
        )
        close()
    }

/**
 * The 48 px corner radius is a fixed pixel value and does not scale with density.
 */
private fun getRectanglePath(boxSize: IntSize): Path =
    Path().apply {
        addRoundRect(
            RoundRect(
                left = 0f,
                top = 0f,
                right = boxSize.width.toFloat(),
                bottom = boxSize.height.toFloat(),
                cornerRadius = CornerRadius(48f),
            )
        )
    }
