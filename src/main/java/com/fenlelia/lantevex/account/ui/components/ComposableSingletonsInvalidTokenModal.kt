/*
 * Draws the invalid_token_description string in the theme body style and on-background colour for
 * InvalidTokenModal, as one shared lambda.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.fenlelia.realestate.theme.RETheme

// Composable lambdas of InvalidTokenModal, created once and reused.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$InvalidTokenModalKt` {
    /**
     * The body reads only resources and theme values, so one instance with this fixed key serves
     * every call.
     */
    internal val `lambda$_1281544252`: @Composable () -> Unit = composableLambdaInstance(
      key = -1281544252,
      tracked = false
    ) @Composable {
        Text(
            text = stringResource(R.string.invalid_token_description),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.body,
        )
    } as @Composable () -> Unit
}
