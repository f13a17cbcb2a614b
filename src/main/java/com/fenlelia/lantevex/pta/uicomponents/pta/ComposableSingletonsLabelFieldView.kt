/*
 * Defines two LabelFieldComponent samples with the same text and body style that differ only in
 * their last two arguments. One passes an error string with false, and the other passes null with
 * true. Both read RETheme.typography directly, and neither has a theme wrapper.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.runtime.Composable
import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$LabelFieldViewKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-424931643`: @Composable () -> Unit =
        {
            LabelFieldComponent(
                "De acuerdo al Real decreto 390/2021 es obligatorio",
                RETheme.typography.body,
                "Error",
                false,
            )
        }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-794181063`: @Composable () -> Unit =
        {
            LabelFieldComponent(
                "De acuerdo al Real decreto 390/2021 es obligatorio",
                RETheme.typography.body,
                null,
                true,
            )
        }
}
