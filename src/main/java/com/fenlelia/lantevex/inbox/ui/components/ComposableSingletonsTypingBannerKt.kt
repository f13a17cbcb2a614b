/*
 * Holds a composable that draws TypingBanner for a single typing user's name, and a themed variant
 * that calls it inside RETheme.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.runtime.Composable
import com.fenlelia.realestate.theme.RETheme

/**
 * Shared composable lambda instances for the TypingBanner samples.
 */
internal object `ComposableSingletons$TypingBannerKt` {

    internal val `lambda$_1709328325` = @Composable {
        TypingBanner(typingUsersName = "Vividor")
    }

    internal val `lambda$1538789733` = @Composable {
        RETheme {
            `lambda$_1709328325`()
        }
    }
}
