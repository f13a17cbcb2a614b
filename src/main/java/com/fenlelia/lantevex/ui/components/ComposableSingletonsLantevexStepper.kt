/*
 * Provides two segment bars for a stepper row, one in the primary color and one in the outline
 * color. Both are 8 dp tall with 4 dp rounded corners. Each takes a step index it ignores and uses
 * weight 1, so segments in one row split its width equally.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

public object ComposableSingletonsLantevexStepper {
  /**
   * Clip comes before background so the fill stays inside the rounded shape; in the reverse order
   * the corners would be painted square.
   */
  internal val primarySegmentLambda: @Composable RowScope.(Int) -> Unit = { it ->
    Box(modifier = Modifier
      .clip(RoundedCornerShape(4.dp))
      .height(8.dp)
      .background(RETheme.colors.colorPrimary)
      .weight(1f))
  }

  /**
   * This is the same bar as primarySegmentLambda but in the outline color.
   */
  internal val outlineSegmentLambda: @Composable RowScope.(Int) -> Unit = { it ->
    Box(modifier = Modifier
      .clip(RoundedCornerShape(4.dp))
      .height(8.dp)
      .background(RETheme.colors.colorOutline)
      .weight(1f))
  }
}
