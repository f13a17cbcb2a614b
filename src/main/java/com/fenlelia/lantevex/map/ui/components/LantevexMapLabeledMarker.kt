/*
 * Draws a map marker as a rounded pill with a downward-pointing triangle under it, with fill and
 * outline colors taken from the label type and an optional tinted icon beside the text. The
 * composable stores the inner box's measured size in state. The draw cache builds the rectangle
 * and triangle paths from that size, joins them and paints the fill and then the stroke behind the
 * content. Each preview renders the marker for one label type using placeholder text.
 */
package com.fenlelia.lantevex.map.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexMapLabeledMarker(
    modifier: Modifier = Modifier,
    markerText: String,
    labelType: LantevexMapMarkerLabelType,
) {
    // Starts at zero and is updated by onSizeChanged, so the paths match the laid-out box once it
    // has been measured.
    val boxSize = remember { mutableStateOf(IntSize.Zero) }

    val density = LocalDensity.current
    // The tail is 16dp wide and 8dp tall. These values are converted to pixels with the current
    // density so the path math works in the same units as the measured size.
    val triangleWidth = with(density) { 16.dp.toPx() }
    val triangleHeight = with(density) { 8.dp.toPx() }

    // The 10dp bottom padding leaves room for the 8dp tail drawn below the inner box's bounds. The
    // 2dp on the other sides leaves room for the part of the stroke that lies outside the shape's
    // edge.
    Box(modifier = Modifier.padding(start = 2.dp, top = 2.dp, end = 2.dp, bottom = 10.dp)) {
        // The caller's modifier goes on the inner box, so its size drives the shape, not the
        // padded wrapper.
        Box(
            modifier = modifier
                // The latest measured size is kept
                .onSizeChanged { boxSize.value = it }
                .drawWithCache {
                    // drawWithCache reruns this builder when the draw size or a state it reads
                    // changes, so reading boxSize.value here rebuilds both paths after a new
                    // measurement.
                    val rectanglePath = getRectanglePath(boxSize.value)
                    val trianglePath = getTrianglePath(boxSize.value, triangleWidth, triangleHeight)
                    onDrawBehind {
                        // The union merges the two shapes into one outline, so the stroke follows
                        // only the outer contour and does not draw a line across the tail's base.
                        val markerPath = Path.combine(PathOperation.Union, rectanglePath, trianglePath)
                        drawPath(markerPath, color = labelType.backgroundColor)
                        // The stroke is drawn after the fill so the outline stays on top.
                        drawPath(markerPath, color = labelType.outlineColor, style = Stroke(width = 2.dp.toPx()))
                    }
                }
                .padding(horizontal = 8.dp, vertical = 6.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                labelType.icon?.let {
                    // The null contentDescription marks the icon as decorative. The icon is tinted
                    // with the surface color no matter which label type is used.
                    Image(painterResource(it), contentDescription = null, colorFilter = ColorFilter.tint(RETheme.colors.colorSurface))
                    Spacer(size = 4.dp)
                }
                Text(text = markerText, color = labelType.outlineColor, style = RETheme.typography.smallSubhead)
            }
        }
    }
}

/**
 * Covers the whole measured box. The corner radius is 48 raw pixels, not dp.
 */
private fun getRectanglePath(boxSize: IntSize): Path {
    val path = Path()

    val boxWidth = boxSize.width
    val boxHeight = boxSize.height

    path.addRoundRect(
        RoundRect(
            0f,
            0f,
            boxWidth.toFloat(),
            boxHeight.toFloat(),
            CornerRadius(48f)
        )
    )

    return path
}

/**
 * The triangle's top edge lies on the box's bottom edge and its apex points down. For example, a
 * width of 200, a height of 60, a triangleWidth of 32 and a triangleHeight of 16 give the points
 * (84,60), (100,76) and (116,60).
 */
private fun getTrianglePath(boxSize: IntSize, triangleWidth: Float, triangleHeight: Float): Path {
    val path = Path()

    val boxWidth = boxSize.width
    val boxHeight = boxSize.height

    val centerX = boxWidth / 2.0f
    val triangleStartX = (boxWidth / 2) - (triangleWidth / 2)
    val triangleStartY = boxHeight.toFloat()
    val triangleEndX = (boxWidth / 2) + (triangleWidth / 2)
    val triangleEndY = triangleHeight + triangleStartY

    path.moveTo(triangleStartX, triangleStartY)
    path.lineTo(centerX, triangleEndY)
    path.lineTo(triangleEndX, triangleStartY)
    // Closing the path adds the top edge, so the triangle joins the rectangle in the union.
    path.close()

    return path
}

/**
 * LoremIpsum provides the marker text for the preview.
 */
@Preview
@Composable
fun LantevexMapLabeledMarkerNormal(@PreviewParameter(LoremIpsum::class) text: String) {
    LantevexMapLabeledMarker(
        markerText = text,
        labelType = LantevexMapMarkerLabelType.Normal,
    )
}

@Preview
@Composable
fun LantevexMapLabeledMarkerActive(@PreviewParameter(LoremIpsum::class) text: String) {
    LantevexMapLabeledMarker(
        markerText = text,
        labelType = LantevexMapMarkerLabelType.Active,
    )
}

@Preview
@Composable
fun LantevexMapLabeledMarkerNewConstruction(@PreviewParameter(LoremIpsum::class) text: String) {
    LantevexMapLabeledMarker(
        markerText = text,
        labelType = LantevexMapMarkerLabelType.NewConstruction,
    )
}

@Preview
@Composable
fun LantevexMapLabeledMarkerVisited(@PreviewParameter(LoremIpsum::class) text: String) {
    LantevexMapLabeledMarker(
        markerText = text,
        labelType = LantevexMapMarkerLabelType.Visited,
    )
}

@Preview
@Composable
fun LantevexMapLabeledMarkerFavorite(@PreviewParameter(LoremIpsum::class) text: String) {
    LantevexMapLabeledMarker(
        markerText = text,
        labelType = LantevexMapMarkerLabelType.Favorite,
    )
}

@Preview
@Composable
fun LantevexMapLabeledMarkerFavoriteActive(@PreviewParameter(LoremIpsum::class) text: String) {
    LantevexMapLabeledMarker(
        markerText = text,
        labelType = LantevexMapMarkerLabelType.FavoriteActive,
    )
}

@Preview
@Composable
fun LantevexMapLabeledMarkerFavoriteVisited(@PreviewParameter(LoremIpsum::class) text: String) {
    LantevexMapLabeledMarker(
        markerText = text,
        labelType = LantevexMapMarkerLabelType.FavoriteVisited,
    )
}

@Preview
@Composable
fun LantevexMapLabeledMarkerFavoriteNewConstruction(@PreviewParameter(LoremIpsum::class) text: String) {
    LantevexMapLabeledMarker(
        markerText = text,
        labelType = LantevexMapMarkerLabelType.FavoriteNewConstruction,
    )
}
