/*
 * Defines four composable lambdas for the list screen's loading, generic error, network error and
 * no-recommendations states, each wrapped in RETheme and stored as a top-level val so it is built
 * once and reused.
 */
package com.zalsafen.lantevex.recommender.ui.list.view

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme

/**
 * The integer is the group key Compose uses for this lambda, and false marks it untracked because
 * the body captures no values.
 */
internal val legacyLoadingThemed = androidx.compose.runtime.internal.composableLambdaInstance(278836753, false) @Composable {
    RETheme {
        LantevexLoading()
    }
}

internal val legacyGenericErrorThemed = androidx.compose.runtime.internal.composableLambdaInstance(1443476354, false) @Composable {
    RETheme {
        ErrorViewComposeComponent(ErrorViewType.GenericErrorType)
    }
}

internal val legacyNetworkErrorThemed = androidx.compose.runtime.internal.composableLambdaInstance(1136635434, false) @Composable {
    RETheme {
        ErrorViewComposeComponent(ErrorViewType.NetworkErrorType)
    }
}

internal val legacyNoRecommendationsThemed = androidx.compose.runtime.internal.composableLambdaInstance(60127017, false) @Composable {
    RETheme {
        NoRecommendationsComponent()
    }
}
