/*
 * Holds one stored composable lambda that draws a cross icon from a drawable resource, with a
 * fixed English content description.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object ComposableSingletonsLantevexActionsModal {
  internal val closeIconLambda: @Composable () -> Unit =
      @Composable {
    Icon(painter = painterResource(id=R.drawable.icon_cross_active_m), contentDescription="Icon Close Actions Modal")
  }
}
