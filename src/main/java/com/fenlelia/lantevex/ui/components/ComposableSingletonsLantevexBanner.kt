/*
 * Holds one empty RowScope composable lambda, so invoking it draws nothing.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsLantevexBanner {
  internal val emptyRowLambda: @Composable RowScope.() -> Unit =
      @Composable {
  }
}
