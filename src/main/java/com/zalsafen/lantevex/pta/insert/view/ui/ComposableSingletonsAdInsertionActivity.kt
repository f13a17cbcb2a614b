package com.zalsafen.lantevex.pta.insert.view.ui

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme

// Shared composable lambdas used by the ad insertion screen while it is loading.
object ComposableSingletonsAdInsertionActivity {

    internal val loadingLambda: @Composable () -> Unit = {
        LantevexLoading()
    }

    /**
     * Wraps loadingLambda in RETheme so the loading indicator is drawn with the app theme.
     */
    internal val themedLoadingLambda: @Composable () -> Unit = {
        RETheme { loadingLambda() }
    }
}
