/*
 * Provides the magic-link-sent screen's themed close icon and a sample rendering of that screen,
 * with each kept as a single shared lambda.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R.drawable

internal object `ComposableSingletons$MagicLinkSentScreenKt` {
    internal val `lambda$-639353699`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(drawable.icon_cross),
            contentDescription = null,
            tint = RETheme.colors.colorOnSurface,
        )
    }
    /**
     * Passes a fixed sample address and a no-op callback, so the screen renders without real user
     * data.
     */
    internal val `lambda$36674914`: @Composable () -> Unit = {
        MagicLinkSentScreen("user@mail.example", {})
    }
}
