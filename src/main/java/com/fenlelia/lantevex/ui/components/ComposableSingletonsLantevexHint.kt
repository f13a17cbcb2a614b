/*
 * Provides one composable lambda that stacks the Info, Warning, Success and Error variants of
 * LantevexHint in a Column, each given the same text.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$LantevexHintKt` {
    /**
     * The Column scrolls vertically with a remembered scroll state, so the offset is kept across
     * recompositions. spacedBy puts 8 dp only between neighbouring hints, not before the first or
     * after the last.
     */
    @Suppress("ktlint")
    internal val `lambda$1085830680`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.Companion.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            LantevexHint.Info(text = "Lorem ipsum dolot sit met. Lorem ipsum.")
            LantevexHint.Warning(text = "Lorem ipsum dolot sit met. Lorem ipsum.")
            LantevexHint.Success(text = "Lorem ipsum dolot sit met. Lorem ipsum.")
            LantevexHint.Error(text = "Lorem ipsum dolot sit met. Lorem ipsum.")
        }
    }
}
