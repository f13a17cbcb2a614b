/*
 * Provides the list screen's loading, generic error, network error and empty-results views as
 * RETheme-wrapped composable lambdas; as top-level vals, each is created once and the same
 * instance is reused wherever it is shown.
 */
package com.zalsafen.lantevex.recommender.ui.list.view

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme

internal val loadingThemed = androidx.compose.runtime.internal.composableLambdaInstance(1963698417, false) @Composable {
    RETheme {
        LantevexLoading()
    }
}

internal val genericErrorThemed = androidx.compose.runtime.internal.composableLambdaInstance(1182435298, false) @Composable {
    RETheme {
        ErrorViewComposeComponent(ErrorViewType.GenericErrorType)
    }
}

/**
 * NetworkErrorType selects the network variant of the same ErrorViewComposeComponent used for the
 * generic error above.
 */
internal val networkErrorThemed = androidx.compose.runtime.internal.composableLambdaInstance(-560644470, false) @Composable {
    RETheme {
        ErrorViewComposeComponent(ErrorViewType.NetworkErrorType)
    }
}

internal val noRecommendationsThemed = androidx.compose.runtime.internal.composableLambdaInstance(738807305, false) @Composable {
    RETheme {
        NoRecommendationsComponent()
    }
}
