/*
 * Draws a horizontal dashed line across a canvas, with dash, gap and stroke sizes given in Dp and
 * turned into pixels at draw time. A themed preview shows the defaults.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.realestate.theme.RETheme

@Composable
fun DashedDivider(
  modifier: Modifier = Modifier,
  color: Color = RETheme.colors.colorOnSurfaceDim5,
  dashLength: Dp = 4.dp,
  thickness: Dp = 1.dp,
  gapLength: Dp = 6.dp,
) {
  Canvas(modifier = modifier) {
    // The intervals alternate on and off lengths. At density 2 the defaults give an 8px dash and a
    // 12px gap, starting at phase 0.
    val pathEffect = PathEffect.dashPathEffect(
      floatArrayOf(dashLength.toPx(), gapLength.toPx()),
      0f
    )
    // The stroke is centered on y = 0, the canvas top edge. Its length follows the canvas width,
    // which comes only from the modifier.
    drawLine(
      color = color,
      start = Offset(0f, 0f),
      end = Offset(size.width, 0f),
      strokeWidth = thickness.toPx(),
      pathEffect = pathEffect
    )
  }
}

@Composable
private fun DashedDividerPreview() {
  LantevexThemePreview {
    DashedDivider()
  }
}
