package com.zalsafen.lantevex.property.ui.screen

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme

// Loading indicator content, alone and wrapped in the app theme
internal object ComposableSingletonsDetailBaseActivity {

    private val loadingLambda: @Composable () -> Unit = {
        LantevexLoading()
    }

    /**
     * Shows the loading indicator inside RETheme; themedLoadingLambda2 renders the same content through its own
     * private lambda.
     */
    val themedLoadingLambda: @Composable () -> Unit = {
        RETheme(
            content = loadingLambda
        )
    }

    private val loadingLambda2: @Composable () -> Unit = {
        LantevexLoading()
    }

    val themedLoadingLambda2: @Composable () -> Unit = {
        RETheme(
            content = loadingLambda2
        )
    }
}
