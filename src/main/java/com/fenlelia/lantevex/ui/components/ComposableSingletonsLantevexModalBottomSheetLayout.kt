/*
 * Holds one empty composable lambda with a ColumnScope receiver, which adds nothing when used as
 * column content.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$LantevexModalBottomSheetLayoutKt` {
    @Suppress("ktlint")
    internal val `lambda$1833429544`: @Composable ColumnScope.() -> Unit = {}
}
