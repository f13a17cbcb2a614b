/*
 * Draws the facebook_login_email_error_help_link text in the link1 style for
 * LantevexFacebookEmailError. The lambda is typed as a RowScope extension, so only a Row-scoped
 * slot can run it.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

// Composable lambdas of LantevexFacebookEmailError, created once and reused.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$LantevexFacebookEmailErrorKt` {
    internal val `lambda$_677414337`: @Composable RowScope.() -> Unit = composableLambdaInstance(
      key = -677414337,
      tracked = false,
      block = @Composable fun RowScope.() {
          // The padding leaves 8 dp before the text, 16 dp after it and 32 dp below it, with none
          // on top.
          Text(
              text = stringResource(R.string.facebook_login_email_error_help_link),
              modifier = Modifier.padding(start = 8.dp, end = 16.dp, bottom = 32.dp),
              style = RETheme.typography.link1,
          )
      }
    ) as @Composable RowScope.() -> Unit
}
