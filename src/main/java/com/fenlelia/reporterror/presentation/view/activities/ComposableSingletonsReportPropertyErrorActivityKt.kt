/*
 * Keeps two composable lambdas as shared singleton values: the first draws nothing, and the second
 * shows the LantevexLoading indicator.
 */
package com.fenlelia.reporterror.presentation.view.activities

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.LantevexLoading

object `ComposableSingletons$ReportPropertyErrorActivityKt` {
    internal val `lambda$-1552875403`: @Composable (Nothing) -> Unit = { }

    internal val `lambda$921410369`: @Composable () -> Unit = {
        LantevexLoading()
    }
}
