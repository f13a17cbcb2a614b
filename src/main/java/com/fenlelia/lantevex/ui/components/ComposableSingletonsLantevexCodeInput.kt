/*
 * Holds a single composable lambda that renders LantevexCodeInput with numChars 6, invalid false,
 * a callback that does nothing, and empty prefix, error and clearCode.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$LantevexCodeInputKt` {
    @Suppress("ktlint")
    internal val `lambda$177600269`: @Composable () -> Unit = {
        LantevexCodeInput(
            numChars = 6,
            onFilledCode = {},
            prefix = "",
            invalid = false,
            error = "",
            clearCode = ""
        )
    }
}
