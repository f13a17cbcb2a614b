/*
 * Keeps one shared composable lambda in an object, so the column content is built once and reused.
 */
package com.zalsafen.lantevex.account.emailvalidation.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$EmailValidationFragmentKt` {
    /**
     * The text is a hard-coded literal, not a string resource, so it does not change with locale.
     */
    internal val `lambda$952011975`: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "Email enviado con éxito"
        )
    }
}
