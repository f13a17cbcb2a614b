/*
 * Holds a full-screen splash view wrapped in RETheme as a single shared composable.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.ui.components.LantevexSplash
import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$PropertiesRedirectActivityKt` {
  /**
   * fillMaxSize lets the splash cover all the space its parent allows.
   */
  private val splashContent: @Composable () -> Unit = {
    LantevexSplash(Modifier.fillMaxSize())
  }

  internal val `lambda$1630179498`: @Composable () -> Unit = {
    RETheme(content = splashContent)
  }
}
