/*
 * Holds four themed composables: two loading views and two error views. Each public lambda wraps a
 * private content lambda in RETheme. That keeps the loading indicator and the error component
 * inside the theme.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$PropertiesFragmentKt` {
  /**
   * Same content as otherLoadingContent, but kept as its own instance.
   */
  private val loadingContent: @Composable () -> Unit = {
    LantevexLoading()
  }

  internal val `lambda$264402123`: @Composable () -> Unit = {
    RETheme(content = loadingContent)
  }

  private val otherLoadingContent: @Composable () -> Unit = {
    LantevexLoading()
  }

  internal val `lambda$423810624`: @Composable () -> Unit = {
    RETheme(content = otherLoadingContent)
  }

  /**
   * Error view for the generic error type.
   */
  private val genericErrorContent: @Composable () -> Unit = {
    ErrorViewComposeComponent(ErrorViewType.GenericErrorType)
  }

  internal val `lambda$1514000159`: @Composable () -> Unit = {
    RETheme(content = genericErrorContent)
  }

  /**
   * Error view for the network error type.
   */
  private val networkErrorContent: @Composable () -> Unit = {
    ErrorViewComposeComponent(ErrorViewType.NetworkErrorType)
  }

  /**
   * This wrapper and the generic one differ only in the ErrorViewType they show.
   */
  internal val `lambda$_561395810`: @Composable () -> Unit = {
    RETheme(content = networkErrorContent)
  }
}
