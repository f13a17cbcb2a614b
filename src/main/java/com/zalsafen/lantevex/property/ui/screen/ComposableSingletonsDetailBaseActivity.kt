package com.zalsafen.lantevex.property.ui.screen

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme

// Loading indicator content, alone and wrapped in the app theme
internal object ComposableSingletonsDetailBaseActivity {

    private val lambda1: @Composable () -> Unit = {
        LantevexLoading()
    }

    /**
     * Shows the loading indicator inside RETheme; lambda4 renders the same content through its own
     * private lambda.
     */
    val lambda2: @Composable () -> Unit = {
        RETheme(
            content = lambda1
        )
    }

    private val lambda3: @Composable () -> Unit = {
        LantevexLoading()
    }

    val lambda4: @Composable () -> Unit = {
        RETheme(
            content = lambda3
        )
    }
}
