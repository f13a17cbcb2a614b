/*
 * Holds stored composable lambdas that render ErrorViewComposeComponent for generic and network
 * errors. Each error has a bare lambda and a twin that runs it inside RETheme, so editing a bare
 * lambda also changes its themed twin. The button variant builds its own ErrorUiModel and fills
 * the content slot with notFoundActionButtonLambda.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

object ComposableSingletonsErrorViewComposeComponent {
  internal val notFoundActionButtonLambda: @Composable () -> Unit =
      @Composable {
    // The label is read from string resources at composition time, so it follows the current
    // locale.
    val text = stringResource(R.string.error_property_no_found_action)
    // The click handler is empty, so pressing this button does nothing.
    LantevexButtons.FilledLargeButton(onClick={}, text=text)
  }

  internal val genericErrorLambda: @Composable () -> Unit =
      @Composable {
    ErrorViewComposeComponent(errorTypeType=ErrorViewType.GenericErrorType)
  }

  internal val networkErrorLambda: @Composable () -> Unit =
      @Composable {
    ErrorViewComposeComponent(errorTypeType=ErrorViewType.NetworkErrorType)
  }

  internal val themedGenericErrorLambda: @Composable () -> Unit =
      @Composable {
    RETheme {
      genericErrorLambda()
    }
  }

  internal val themedNetworkErrorLambda: @Composable () -> Unit =
      @Composable {
    RETheme {
      networkErrorLambda()
    }
  }

  internal val genericErrorWithButtonLambda: @Composable () -> Unit =
      @Composable {
    // Passes an explicit ErrorUiModel instead of a type, and fills the button slot with
    // notFoundActionButtonLambda.
    ErrorViewComposeComponent(model=ErrorUiModel(
        illustration=R.drawable.illustration_error,
        title=R.string.error_generic_title, description=R.string.error_generic_description),
        content=notFoundActionButtonLambda)

  }

  internal val themedGenericErrorWithButtonLambda: @Composable () -> Unit =
      @Composable {
    RETheme {
      genericErrorWithButtonLambda()
    }
  }
}
