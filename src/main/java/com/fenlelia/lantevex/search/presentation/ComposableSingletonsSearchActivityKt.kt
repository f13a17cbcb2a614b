/*
 * Keeps composable lambdas in one object so every caller reuses the same instance: an error slot
 * that forwards to the internal holder's content, and a column-scoped test button.
 */
package com.fenlelia.lantevex.search.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons

object ComposableSingletonsSearchActivityKt {
    val errorContent: @Composable (errorState: Nothing) -> Unit = ComposableSingletonsSearchActivityKt1.errorContent

    /**
     * The click handler is empty, so this 200 dp button only shows its label.
     */
    val testButtonContent: @Composable ColumnScope.() -> Unit = {
        LantevexButtons.FilledLargeButton(
            onClick = {},
            modifier = Modifier.height(200.dp),
            text = "TEST"
        )
    }
}
