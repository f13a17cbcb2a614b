package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsGeoAdvisorActivity {
  // Empty composable content
  val `lambda-725945243`: @Composable () -> Unit = {}

  /**
   * Accessibility services announce the content description as this icon's label. It is a fixed
   * string, not a string resource.
   */
  val `lambda-220882458`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.ArrowBack,
      contentDescription = "Atrás",
    )
  }
}
