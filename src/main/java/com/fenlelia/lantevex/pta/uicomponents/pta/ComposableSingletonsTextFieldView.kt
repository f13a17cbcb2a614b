/*
 * Defines a single TextFieldComponent sample with empty state, a callback that does nothing, a
 * 2500-character limit, a placeholder and an error text. It has no RETheme wrapper.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

object `ComposableSingletons$TextFieldViewKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-507405429`: @Composable () -> Unit =
        {
            TextFieldComponent(
                value = mutableStateOf(""),
                onValueChanged = {
                },
                maxChars = 2500,
                placeholder = "Placeholder",
                errorMessage = "Error",
            )
        }
}
