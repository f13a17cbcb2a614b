package com.fenlelia.lantevex.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

object ComposableSingletonsErrorViewComposeComponent {
  internal val lambda864441902: @Composable () -> Unit =
      @Composable {
    // Button text comes from a string resource, but onClick is empty, so tapping the button does
    // nothing.
    val text = stringResource(R.string.error_property_no_found_action)
    LantevexButtons.FilledLargeButton(onClick={}, text=text)
  }

  internal val lambda_1277499892: @Composable () -> Unit =
      @Composable {
    ErrorViewComposeComponent(errorTypeType=ErrorViewType.GenericErrorType)
  }

  internal val lambda_710010862: @Composable () -> Unit =
      @Composable {
    ErrorViewComposeComponent(errorTypeType=ErrorViewType.NetworkErrorType)
  }

  /**
   * Each themed wrapper renders one ErrorViewType: generic here, network in the next wrapper.
   */
  internal val lambda_488176074: @Composable () -> Unit =
      @Composable {
    RETheme {
      lambda_1277499892()
    }
  }

  internal val lambda_2010776280: @Composable () -> Unit =
      @Composable {
    RETheme {
      lambda_710010862()
    }
  }

  internal val lambda_212817662: @Composable () -> Unit =
      @Composable {
    // Passes an explicit ErrorUiModel instead of a type, and fills the button slot with
    // lambda864441902.
    ErrorViewComposeComponent(model=ErrorUiModel(
        illustration=R.drawable.illustration_error,
        title=R.string.error_generic_title, description=R.string.error_generic_description),
        content=lambda864441902)

  }

  internal val lambda_952492884: @Composable () -> Unit =
      @Composable {
    RETheme {
      lambda_212817662()
    }
  }
}
