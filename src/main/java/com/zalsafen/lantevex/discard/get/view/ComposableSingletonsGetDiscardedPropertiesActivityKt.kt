/*
 * Holds fixed composable lambdas for a loading indicator, a network error view and a generic error
 * view. Each private lambda draws its content bare, and each internal one calls it inside RETheme
 * so callers get themed colors and typography. Because they live in an object, each lambda is
 * created once and the same instance is reused.
 */
package com.zalsafen.lantevex.discard.get.view

import androidx.compose.runtime.Composable

import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme

object ComposableSingletonsGetDiscardedPropertiesActivityKt {
    private val loadingLambda: @Composable () -> Unit = {
        LantevexLoading()
    }
    internal val themedLoadingLambda: @Composable () -> Unit = {
        RETheme { loadingLambda() }
    }
    private val networkErrorLambda: @Composable () -> Unit = {
        ErrorViewComposeComponent(ErrorViewType.NetworkErrorType)
    }
    internal val themedNetworkErrorLambda: @Composable () -> Unit = {
        RETheme { networkErrorLambda() }
    }
    private val genericErrorLambda: @Composable () -> Unit = {
        ErrorViewComposeComponent(ErrorViewType.GenericErrorType)
    }
    internal val themedGenericErrorLambda: @Composable () -> Unit = {
        RETheme { genericErrorLambda() }
    }
    /**
     * Draws the same generic error view as genericErrorLambda, but as a separate instance.
     */
    private val genericErrorLambda2: @Composable () -> Unit = {
        ErrorViewComposeComponent(ErrorViewType.GenericErrorType)
    }
    internal val themedGenericErrorLambda2: @Composable () -> Unit = {
        RETheme { genericErrorLambda2() }
    }
}
