/*
 * Holds two shared composable lambdas, kept as single instances for reuse.
 */
package com.fenlelia.lantevex.reporterror.presentation

import androidx.compose.runtime.Composable
import com.zalsafen.lantevex.base.ui.compose.view.components.LantevexLoading

object ReportPropertyErrorActivitySingletons {
    internal val loadingLambda: @Composable () -> Unit = {
        LantevexLoading()
    }

    /**
     * Its body is empty, so invoking it emits no UI.
     */
    internal val emptyContentLambda: @Composable (Void) -> Unit = {
    }
}
