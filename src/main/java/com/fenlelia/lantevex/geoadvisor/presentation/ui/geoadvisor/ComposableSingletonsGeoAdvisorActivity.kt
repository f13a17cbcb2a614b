/*
 * Keeps two composable lambdas in one singleton object, so every reference gets the same lambda
 * instance.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsGeoAdvisorActivity {
  // Empty composable content
  val emptyContentLambda: @Composable () -> Unit = {}

  /**
   * Shows the filled back arrow; its Spanish content description is the text accessibility
   * services announce for the icon.
   */
  val backIconLambda: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.ArrowBack,
      contentDescription = "Atrás",
    )
  }
}
