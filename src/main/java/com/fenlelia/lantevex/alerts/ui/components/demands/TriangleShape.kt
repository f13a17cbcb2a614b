/*
 * Builds a Compose Shape whose outline is a triangle filling the given size, with its apex at top
 * centre and its base along the bottom edge.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Upward-pointing triangle spanning the full size.
 */
internal class TriangleShape : Shape {
    /**
     * Layout direction and density are ignored, so right-to-left layouts get the same triangle.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val trianglePath = Path().apply {
            // For a 20×10 size the points are (0,10), (10,0) and (20,10).
            moveTo(0f, size.height)
            lineTo(size.width / 2, 0f)
            lineTo(size.width, size.height)
        }
        return Outline.Generic(path = trianglePath)
    }
}
