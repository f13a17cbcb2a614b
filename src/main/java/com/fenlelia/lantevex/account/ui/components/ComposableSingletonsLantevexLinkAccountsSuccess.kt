/*
 * Draws LantevexLinkAccountsSuccess with a fixed email and account type and an empty access
 * handler. A second lambda runs the first one as the content of RETheme.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlelia.realestate.theme.RETheme

// Composable lambdas of LantevexLinkAccountsSuccess, created once and reused.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$LantevexLinkAccountsSuccessKt` {
    internal val `lambda$584982170`: @Composable () -> Unit = composableLambdaInstance(
      key = 584982170,
      tracked = false
    ) @Composable {
        LantevexLinkAccountsSuccess(
            email = "john.roe@mail.example",
            accountType = "Yahoo",
            onAccessClicked = {},
        )
    } as @Composable () -> Unit

    internal val `lambda$_1573302332`: @Composable () -> Unit = composableLambdaInstance(
      key = -1573302332,
      tracked = false
    ) @Composable {
        // Passing the field rather than a fresh lambda lets both uses share the single instance
        // built above.
        RETheme(content = `lambda$584982170`)
    } as @Composable () -> Unit
}
