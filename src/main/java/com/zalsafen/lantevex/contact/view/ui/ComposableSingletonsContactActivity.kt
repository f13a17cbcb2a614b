/*
 * Holds composable lambdas created once and reused on each call; themedLoadingLambda shows
 * LantevexLoading as the content of RETheme.
 */
package com.zalsafen.lantevex.contact.view.ui

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletonsContactActivity {
  private val loadingLambda: @Composable () -> Unit = {
      LantevexLoading()
  }

  internal val themedLoadingLambda: @Composable () -> Unit = {
      RETheme(content = loadingLambda)
  }
}
