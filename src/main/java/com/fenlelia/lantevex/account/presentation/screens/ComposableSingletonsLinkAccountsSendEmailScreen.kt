/*
 * Holds one shared, empty composable lambda whose parameter type is Nothing.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$LinkAccountsSendEmailScreenKt` {
    // Renders nothing
    internal val `lambda$693305506`: @Composable (Nothing) -> Unit = {}
}
