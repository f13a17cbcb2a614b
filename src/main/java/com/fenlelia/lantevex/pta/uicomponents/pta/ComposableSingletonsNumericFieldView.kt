/*
 * Provides samples of NumericFieldComponent and NumericFieldWithoutLabelComponent, each holding
 * its text in a new mutableStateOf. The state is created inside the lambda without remember, so
 * each recomposition restarts from the initial text. The callbacks do nothing, so typing never
 * writes back to that state. The second and third samples have RETheme wrappers, and the first
 * does not.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$NumericFieldViewKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-2124831468`: @Composable () -> Unit =
        {
            NumericFieldComponent(
                mutableStateOf(""),
                {},
                "Superficie",
                "money",
                "surface",
            )
        }

    /**
     * This sample starts from "120" and adds a sixth argument, "Error", where the first sample
     * passes only five arguments.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1266856731`: @Composable () -> Unit =
        {
            NumericFieldComponent(
                mutableStateOf("120"),
                {},
                "Superficie",
                "Superficie",
                "surface",
                "Error",
            )
        }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1032633029`: @Composable () -> Unit =
        {
            RETheme(content = `lambda$1266856731`)
        }

    /**
     * The fourth argument is null and the text starts empty, while the error text is still set.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1720016199`: @Composable () -> Unit =
        {
            NumericFieldWithoutLabelComponent(
                mutableStateOf(""),
                {},
                "Superficie",
                null,
                "Error",
            )
        }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-1849739791`: @Composable () -> Unit =
        {
            RETheme(content = `lambda$1720016199`)
        }
}
