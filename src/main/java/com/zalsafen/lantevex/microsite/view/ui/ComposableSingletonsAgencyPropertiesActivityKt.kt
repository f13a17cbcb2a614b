/*
 * Keeps two composable lambdas as object fields, so each is created once and then reused: one
 * shows the generic error view and the other shows the loading indicator.
 */
package com.zalsafen.lantevex.microsite.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexLoading

object ComposableSingletonsAgencyPropertiesActivityKt {
  /**
   * The lambda is typed as taking Unit, so a caller has to pass Unit when invoking it, even though
   * the body never uses the argument.
   */
  @JvmField
  val genericErrorLambda: @Composable (Unit) -> Unit = composableLambdaInstance(429298691, false) @Composable { it: Unit ->
    ErrorViewComposeComponent(errorTypeType = ErrorViewType.GenericErrorType)
  } as @Composable (Unit) -> Unit

  @JvmField
  val loadingLambda: @Composable () -> Unit = composableLambdaInstance(-434778646, false) @Composable {
    LantevexLoading()
  } as @Composable () -> Unit
}
