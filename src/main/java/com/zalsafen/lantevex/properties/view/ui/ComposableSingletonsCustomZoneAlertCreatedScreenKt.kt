/*
 * Holds composable lambdas as single shared instances: a placeholder text for renaming an alert,
 * and a preview of CustomZoneAlertCreatedScreen built by nesting one lambda inside the next. The
 * preview runs in this order: RETheme, then a Scaffold, then a top bar with a close button, then a
 * padded Box with fixed sample state. The inner lambdas read RETheme.colors and
 * RETheme.typography, and preview passes them in as RETheme content.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.properties.view.model.PostAlertCreatedUiModel
import com.zalsafen.lantevex.properties.view.ui.viewmodel.PostAlertCreatedViewModel

@OptIn(ExperimentalMaterial3Api::class)
object `ComposableSingletons$CustomZoneAlertCreatedScreenKt` {
  /**
   * Placeholder text drawn with the dimmed on-surface color and body style, so it reads as a hint
   * rather than entered text.
   */
  internal val `lambda$12340881`: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.demand_rename_alert_placeholder),
      color = RETheme.colors.colorOnSurfaceDim2,
      style = RETheme.typography.body
    )
  }

  /**
   * Draws nothing, so the top bar shows only its navigation icon.
   */
  private val emptyTitle: @Composable () -> Unit = {}

  /**
   * The content description is an empty string, not null.
   */
  private val closeIcon: @Composable () -> Unit = {
    Icon(
      imageVector = ImageVector.vectorResource(BaseUiR.drawable.ic_close),
      contentDescription = ""
    )
  }

  /**
   * The click handler is empty, so tapping the button in the preview changes nothing.
   */
  private val closeButton: @Composable () -> Unit = {
    IconButton(onClick = {}, content = closeIcon)
  }

  /**
   * The bar's container uses colorBackground, the same color as the content Box, so bar and body
   * share one background.
   */
  private val topBar: @Composable () -> Unit = {
    TopAppBar(
      title = emptyTitle,
      navigationIcon = closeButton,
      colors = TopAppBarDefaults.topAppBarColors(containerColor = RETheme.colors.colorBackground)
    )
  }

  /**
   * Padding is applied before background, so the Scaffold insets (for example the top bar height)
   * are left outside the colored area.
   */
  private val previewContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
    Box(modifier = Modifier.padding(paddingValues).background(RETheme.colors.colorBackground)) {
      // The sample model has a full summary string, an empty list, the same summary split into
      // five chunks at its commas, and an empty final string.
      val state = PostAlertCreatedViewModel.PostAlertCreatedState.PostAlertCreated(
        PostAlertCreatedUiModel(
          "Barcelona Capital, comprar, vivienda, hasta 300.000 €, 3+ habs, ascensor.",
          emptyList(),
          listOf(
            "Barcelona Capital",
            "comprar, vivienda",
            "hasta 300.000 €",
            "3+ habs",
            "ascensor."
          ),
          ""
        )
      )
      // remember keeps this Boolean state across recompositions, starting at false.
      val mutableState = remember { mutableStateOf(false) }
      CustomZoneAlertCreatedScreen(state, true, true, mutableState, {})
    }
  }

  private val previewScaffold: @Composable () -> Unit = {
    Scaffold(topBar = topBar, content = previewContent)
  }

  private val preview: @Composable () -> Unit = {
    RETheme(content = previewScaffold)
  }
}
