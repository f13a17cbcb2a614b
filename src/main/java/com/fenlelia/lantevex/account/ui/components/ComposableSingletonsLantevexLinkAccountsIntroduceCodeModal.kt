/*
 * Draws LantevexLinkAccountsIntroduceCodeModal with a fixed email, an empty code and no error. An
 * empty composable lambda serves as its close handler.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

// Composable lambdas of LantevexLinkAccountsIntroduceCodeModal, created once and reused.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$LantevexLinkAccountsIntroduceCodeModalKt` {
    /**
     * The body is empty, and the lambda is passed as onCloseClicked, so that parameter takes a
     * composable that emits nothing.
     */
    internal val `lambda$67382380`: @Composable () -> Unit = composableLambdaInstance(
      key = 67382380,
      tracked = false
    ) @Composable {
    } as @Composable () -> Unit

    internal val `lambda$1073731342`: @Composable () -> Unit = composableLambdaInstance(
      key = 1073731342,
      tracked = false
    ) @Composable {
        // The code-change handler is remembered, so the same lambda is passed across
        // recompositions; it ignores both of its arguments.
        LantevexLinkAccountsIntroduceCodeModal(
            onCloseClicked = `lambda$67382380`,
            onCodeChanged = remember { { _, _ -> } },
            onAcceptCodeClicked = {},
            email = "test@test.com",
            code = mutableStateOf(""),
            isError = mutableStateOf(false),
        )
    } as @Composable () -> Unit
}
