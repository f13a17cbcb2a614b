/*
 * Draws EmailValidationComponent with a fixed email and empty callbacks, and also keeps a cross
 * icon lambda. A wrapper lambda passes the component lambda to RETheme as its content, so the
 * component is drawn under the app theme.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as BaseUiR

// Composable lambdas of EmailValidationComponent, created once and reused.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$EmailValidationComponentKt` {
    /**
     * A null content description means accessibility services treat the cross as decorative.
     */
    internal val `lambda$1943768814`: @Composable () -> Unit = composableLambdaInstance(
      key = 1943768814,
      tracked = false
    ) @Composable {
        Icon(
            painter = painterResource(id = BaseUiR.drawable.icon_cross),
            contentDescription = null,
        )
    } as @Composable () -> Unit

    /**
     * The email is a fixed literal and every handler is empty, so no action here has any effect.
     */
    internal val `lambda$894907197`: @Composable () -> Unit = composableLambdaInstance(
      key = 894907197,
      tracked = false
    ) @Composable {
        EmailValidationComponent(
            email = "jane.doe@mail.example",
            onRegisterUser = {},
            onResendEmail = {},
            onValidateEmail = {},
            goBack = {},
        )
    } as @Composable () -> Unit

    internal val `lambda$694823635`: @Composable () -> Unit = composableLambdaInstance(
      key = 694823635,
      tracked = false
    ) @Composable {
        // This reuses the shared component lambda as RETheme's content rather than building a new
        // lambda on each composition.
        RETheme(content = `lambda$894907197`)
    } as @Composable () -> Unit
}
