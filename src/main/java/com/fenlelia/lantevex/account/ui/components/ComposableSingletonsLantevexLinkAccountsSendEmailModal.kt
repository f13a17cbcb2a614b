/*
 * Draws LantevexLinkAccountsSendEmailModal with an empty send action. It hands the modal an empty
 * composable lambda as its close handler.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas of LantevexLinkAccountsSendEmailModal, created once and reused.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$LantevexLinkAccountsSendEmailModalKt` {
    /**
     * This emits nothing, so running it as the close handler draws nothing and changes no state.
     */
    internal val `lambda$_600635724`: @Composable () -> Unit = composableLambdaInstance(
      key = -600635724,
      tracked = false
    ) @Composable {
    } as @Composable () -> Unit

    internal val `lambda$1854997918`: @Composable () -> Unit = composableLambdaInstance(
      key = 1854997918,
      tracked = false
    ) @Composable {
        LantevexLinkAccountsSendEmailModal(
            onCloseClicked = `lambda$_600635724`,
            onSendEmailClicked = {}
        )
    } as @Composable () -> Unit
}
