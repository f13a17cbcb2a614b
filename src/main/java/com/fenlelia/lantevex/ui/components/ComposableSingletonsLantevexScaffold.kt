/*
 * Holds shared composable lambdas for a scaffold: three that draw nothing, one that shows a
 * loading indicator and one that renders snackbars. Each is an object property, so it is built
 * once and the same instance is reused.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletonsLantevexScaffold {
  val emptyContentLambda: @Composable () -> Unit = {  }

  val emptyContentLambda2: @Composable () -> Unit = {  }

  /**
   * Its receiver is ColumnScope, so it fits column-based content slots, and it adds nothing to
   * them.
   */
  val emptyColumnLambda: @Composable ColumnScope.() -> Unit = {  }

  /**
   * Shows LantevexLoading, while the other lambdas here draw nothing.
   */
  val loadingLambda: @Composable () -> Unit = {
    LantevexLoading()
  }

  /**
   * Renders the given snackbar data with the stock Snackbar and changes only the action color,
   * which it sets to the theme's secondary color.
   */
  val snackbarLambda: @Composable (SnackbarData) -> Unit = { it ->
    Snackbar(
      snackbarData = it,
      actionColor = RETheme.colors.colorSecondary
    )
  }
}
