/*
 * Holds three error views as composable lambdas. Each one is paired with a second field that draws
 * it inside RETheme. The generic and network views use preset error types. The no-data view builds
 * its own ErrorUiModel.
 */
package com.zalsafen.lantevex.microsite.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlelia.lantevex.ui.components.ErrorUiModel
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.properties.R as PropertiesR

object ComposableSingletonsLegacyAgencyPropertiesActivityKt {
  @JvmField
  val genericErrorLambda: @Composable () -> Unit = composableLambdaInstance(1883628863, false) @Composable {
    ErrorViewComposeComponent(errorTypeType = ErrorViewType.GenericErrorType)
  } as @Composable () -> Unit

  /**
   * Each themed field reads its plain counterpart, which is declared just before it in this
   * object, so that value is already initialized when this field is built.
   */
  @JvmField
  val themedGenericErrorLambda: @Composable () -> Unit = composableLambdaInstance(-1267975319, false) @Composable {
    RETheme(content = genericErrorLambda)
  } as @Composable () -> Unit

  @JvmField
  val noDataErrorLambda: @Composable () -> Unit = composableLambdaInstance(1830452056, false) @Composable {
    // The illustration comes from the base UI module's resources, and both the title and the
    // description come from the properties module's resources, reached through the import aliases.
    ErrorViewComposeComponent(model = ErrorUiModel(
          illustration = BaseUiR.drawable.illustration_error,
          title = PropertiesR.string.ListNoData1,
          description = PropertiesR.string.ListNoData2,
        ))
  } as @Composable () -> Unit

  @JvmField
  val themedNoDataErrorLambda: @Composable () -> Unit = composableLambdaInstance(-1563510910, false) @Composable {
    RETheme(content = noDataErrorLambda)
  } as @Composable () -> Unit

  @JvmField
  val networkErrorLambda: @Composable () -> Unit = composableLambdaInstance(71604192, false) @Composable {
    // This is the same component as the generic error, but it is given the network error type
    // instead.
    ErrorViewComposeComponent(errorTypeType = ErrorViewType.NetworkErrorType)
  } as @Composable () -> Unit

  @JvmField
  val themedNetworkErrorLambda: @Composable () -> Unit = composableLambdaInstance(317662218, false) @Composable {
    RETheme(content = networkErrorLambda)
  } as @Composable () -> Unit
}
