/*
 * Holds one empty RowScope composable lambda, so calling it inside a row adds nothing.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsLantevexCheckboxRow {
  internal val emptyRowLambda: @Composable RowScope.() -> Unit =
      @Composable {
  }
}
