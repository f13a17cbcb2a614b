/*
 * Draws LantevexSingleEntryEmail with 16 dp padding, no email, an empty status and loading off.
 * Alongside it are a 24 dp empty box and a lambda with no body.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable lambdas of LantevexSingleEntryEmail, created once and reused.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$LantevexSingleEntryEmailKt` {
    internal val `lambda$_1468648629`: @Composable () -> Unit = composableLambdaInstance(
      key = -1468648629,
      tracked = false
    ) @Composable {
        // This draws nothing visible but takes up a 24 dp square.
        Box(modifier = Modifier.size(24.dp))
    } as @Composable () -> Unit

    /**
     * This emits no UI at all.
     */
    internal val `lambda$2117979267`: @Composable () -> Unit = composableLambdaInstance(
      key = 2117979267,
      tracked = false
    ) @Composable {
    } as @Composable () -> Unit

    /**
     * emailStatus and continueLoading are built with mutableStateOf and no remember, so each run
     * of this lambda creates new state starting at the empty string and false.
     */
    internal val `lambda$_1141577232`: @Composable () -> Unit = composableLambdaInstance(
      key = -1141577232,
      tracked = false
    ) @Composable {
        // The email and its change handler are remembered across recompositions; the email starts
        // as null.
        LantevexSingleEntryEmail(
            modifier = Modifier.padding(16.dp),
            email = remember { mutableStateOf(null) },
            onEmailChanged = remember { {} },
            emailStatus = mutableStateOf(""),
            continueLoading = mutableStateOf(false),
        )
    } as @Composable () -> Unit
}
