/*
 * Draws SingleEntryLoginComponent inside 16 dp padding with an empty email, no error code, no
 * linked social account and empty handlers. Two helper lambdas sit alongside it: a cross icon
 * tinted with the on-surface colour, and a text showing the login_user_remember_password string.
 * The text lambda is typed as a RowScope extension, so only a Row-scoped slot can run it.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as BaseUiR

// Composable lambdas of SingleEntryLoginComponent, created once and reused.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$SingleEntryLoginComponentKt` {
    internal val `lambda$_890035274`: @Composable () -> Unit = composableLambdaInstance(
      key = -890035274,
      tracked = false
    ) @Composable {
        // A null content description marks the cross as decorative, and the tint draws the icon in
        // colorOnSurface instead of its own colours.
        Icon(
            painter = painterResource(id = BaseUiR.drawable.icon_cross),
            contentDescription = null,
            tint = RETheme.colors.colorOnSurface
        )
    } as @Composable () -> Unit

    internal val `lambda$_1483122164`: @Composable RowScope.() -> Unit = composableLambdaInstance(
      key = -1483122164,
      tracked = false,
      block = @Composable fun RowScope.() {
          // This uses the link1 text style, the same style as the help link in the Facebook email
          // error text.
          Text(
              text = stringResource(id = R.string.login_user_remember_password),
              style = RETheme.typography.link1,
          )
      }
    ) as @Composable RowScope.() -> Unit

    internal val `lambda$_1454795222`: @Composable () -> Unit = composableLambdaInstance(
      key = -1454795222,
      tracked = false
    ) @Composable {
          val modifier = Modifier
                .padding(16.dp)
          // The email, error code and linked-account flag are remembered, so they keep their
          // values across recompositions; they start as an empty string, null and false.
          SingleEntryLoginComponent(
              email = remember {
                mutableStateOf("")
            },
              errorCode = remember {
                mutableStateOf(null)
            },
              modifier = modifier,
              onLoginWithEmail = {},
              onPrivacyPolicyClicked = {  },
              goBack = {},
              hasLinkedSocialAccount = remember {
                mutableStateOf(false)
            },
          )
    } as @Composable () -> Unit
}
