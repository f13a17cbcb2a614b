package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletonsLantevexScaffold {
  val `lambda-1`: @Composable () -> Unit = {  }

  val `lambda-2`: @Composable () -> Unit = {  }

  val `lambda-3`: @Composable ColumnScope.() -> Unit = {  }

  /**
   * Shows LantevexLoading, while the other lambdas here draw nothing.
   */
  val `lambda-4`: @Composable () -> Unit = {
    LantevexLoading()
  }

  /**
   * Each snackbar gets its action tinted with RETheme colorSecondary.
   */
  val `lambda-5`: @Composable (SnackbarData) -> Unit = { it ->
    Snackbar(
      snackbarData = it,
      actionColor = RETheme.colors.colorSecondary
    )
  }
}
