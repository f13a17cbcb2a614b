/*
 * Holds a composable lambda that draws BlockedUserIndicator with its default arguments, and a
 * second lambda that runs the first inside RETheme so the theme applies.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.runtime.Composable
import com.fenlelia.realestate.theme.RETheme

/**
 * Shared composable lambda instances for the BlockedUserIndicator samples.
 */
internal object `ComposableSingletons$BlockedUserIndicatorKt` {

    internal val `lambda$1771495659` = @Composable {
        BlockedUserIndicator()
    }

    internal val `lambda$20817429` = @Composable {
        RETheme {
            `lambda$1771495659`()
        }
    }
}
