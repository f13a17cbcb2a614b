/*
 * Draws the credential_manager_invalid_pwd_body string in the theme body style and on-background
 * colour, kept as one shared lambda for AutologinCredentialsErrorModal.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.fenlelia.realestate.theme.RETheme

// Composable lambdas of AutologinCredentialsErrorModal, created once and reused.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AutologinCredentialsErrorModalKt` {
    /**
     * The fixed key identifies this lambda to the Compose runtime, and the body reads only
     * resources and theme values, so it captures nothing.
     */
    internal val `lambda$_56038090`: @Composable () -> Unit = composableLambdaInstance(
      key = -56038090,
      tracked = false
    ) @Composable {
        Text(
            text = stringResource(R.string.credential_manager_invalid_pwd_body),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.body,
        )
    } as @Composable () -> Unit
}
