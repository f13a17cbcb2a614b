/*
 * Holds one composable lambda, created once and shared, whose body draws nothing. When tracing is
 * on, it only opens and closes a trace section named after its call site. Its first parameter is
 * typed `Nothing`, so no caller can supply that argument.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("unused")
object `ComposableSingletons$DemandsActivityKt` {
    internal val lambda_1: Function3<Nothing, Composer, Int, Unit> = composableLambdaInstance(
        -620497927,
        false,
        { _: Nothing, _: Composer, changed: Int ->
            if (isTraceInProgress()) {
                traceEventStart(
                    -620497927,
                    changed,
                    -1,
                    "com.fenlelia.lantevex.alerts.presentation.demands.ComposableSingletons\$DemandsActivityKt.lambda-1.<anonymous> (DemandsActivity.kt:162)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    ) as Function3<Nothing, Composer, Int, Unit>
}
