/*
 * Holds one empty composable lambda with no receiver, so invoking it draws nothing.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsLantevexCarrouselPhotosPager {
  internal val emptyContentLambda: @Composable () -> Unit =
      @Composable {
  }
}
