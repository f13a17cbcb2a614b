/*
 * Holds composable lambdas kept as single shared instances: one shows the loading indicator and
 * one renders nothing.
 */
package com.pelvoria.lantevex.v5.systeminformation.view

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.LantevexLoading

object ComposableSingletons {
    internal val loadingLambda: @Composable () -> Unit = @Composable {
        LantevexLoading()
    }

    // Placeholder content that renders nothing
    internal val emptyContentLambda: @Composable (Nothing) -> Unit = @Composable { }
}
