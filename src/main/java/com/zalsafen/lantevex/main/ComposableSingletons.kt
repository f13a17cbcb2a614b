/*
 * Keeps two composable lambdas as fields of one object, so each is built once and then reused.
 */
package com.zalsafen.lantevex.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.ui.components.LantevexSplash
import com.fenlelia.realestate.theme.RETheme

internal object `ComposableSingletons$MainActivityKt` {
    internal val splashLambda: @Composable () -> Unit = {
        LantevexSplash(Modifier.fillMaxSize())
    }

    /**
     * Reuses splashLambda as the theme's content, so this draws the same splash inside RETheme.
     */
    internal val themedSplashLambda: @Composable () -> Unit = {
        RETheme(content = splashLambda)
    }
}
