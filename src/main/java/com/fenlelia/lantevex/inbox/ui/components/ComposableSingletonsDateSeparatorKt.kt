/*
 * Holds a composable that draws DateSeparator for a fixed date, and a themed variant that calls it
 * inside RETheme.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.runtime.Composable
import com.fenlelia.realestate.theme.RETheme
import java.util.Date

/**
 * Shared composable lambda instances for the DateSeparator samples.
 */
internal object `ComposableSingletons$DateSeparatorKt` {

    internal val dateSeparatorLambda = @Composable {
        // Date(0) is a fixed instant, unlike Date(), so this rendering does not change from run to
        // run.
        DateSeparator(date = Date(0))
    }

    internal val themedDateSeparatorLambda = @Composable {
        RETheme {
            dateSeparatorLambda()
        }
    }
}
