/*
 * Holds one reusable progress indicator for a splash screen. Its type extends
 * AnimatedVisibilityScope, so it can be passed as the content of an AnimatedVisibility block.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletonsLantevexSplash {
  /**
   * The spinner is indeterminate because no progress value is given. It is fixed at 48 dp and
   * tinted with the theme's on-primary color.
   */
  val progressIndicatorLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator(
      modifier = Modifier.size(48.dp),
      color = RETheme.colors.colorOnPrimary
    )
  }
}
