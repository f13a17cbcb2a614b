/*
 * Draws RememberPasswordComponent with an empty email, no error code and empty handlers. A second
 * lambda draws a 24 dp error icon. Neither lambda refers to the other.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Composable lambdas of RememberPasswordComponent, created once and reused.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$RememberPasswordComponentKt` {
    internal val `lambda$1475639436`: @Composable () -> Unit = composableLambdaInstance(
      key = 1475639436,
      tracked = false
    ) @Composable {
          // A fixed 24 dp size means the icon does not take its painter's intrinsic size.
          val modifier = Modifier
                .size(24.dp)
          // The content description is the login_user_email string, which screen readers announce
          // for this icon.
          Icon(
              modifier = modifier,
              painter = painterResource(id = R.drawable.icon_error_colored_m),
              contentDescription = stringResource(id = R.string.login_user_email),
          )
    } as @Composable () -> Unit

    internal val `lambda$_1427287236`: @Composable () -> Unit = composableLambdaInstance(
      key = -1427287236,
      tracked = false
    ) @Composable {
        // The email and error code states are remembered, so typed text and errors persist across
        // recompositions.
        RememberPasswordComponent(
            email = remember {
                mutableStateOf("")
            },
            errorCode = remember {
                mutableStateOf(null)
            },
            onValidateEmail = {},
            goBack = {}
        )
    } as @Composable () -> Unit
}
