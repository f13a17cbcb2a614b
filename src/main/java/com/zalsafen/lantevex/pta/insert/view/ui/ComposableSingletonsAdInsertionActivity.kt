package com.zalsafen.lantevex.pta.insert.view.ui

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme

// Shared composable lambdas used by the ad insertion screen while it is loading.
object ComposableSingletonsAdInsertionActivity {

    internal val loading: @Composable () -> Unit = {
        LantevexLoading()
    }

    /**
     * Wraps loading in RETheme so the loading indicator is drawn with the app theme.
     */
    internal val themedLoading: @Composable () -> Unit = {
        RETheme { loading() }
    }
}
