/*
 * Declares a composable lambda with an empty body, so invoking it emits no UI.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.runtime.Composable

internal val loginAfterContactRegisterLambda: @Composable () -> Unit = {
}
