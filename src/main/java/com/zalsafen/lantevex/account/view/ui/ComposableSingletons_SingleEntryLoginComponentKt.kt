/*
 * Keeps two composable lambdas in an object so each is created once and shared: the styled text of
 * the remember-password link button, and a preview body that draws SingleEntryLoginComponent with
 * an empty email, no error, 16dp padding and three no-op callbacks.
 */
package com.zalsafen.lantevex.account.view.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.R
import androidx.compose.foundation.layout.padding

/**
 * The fields are vars, so a reassignment changes what every later reader draws.
 */
internal object ComposableSingletons_SingleEntryLoginComponentKt {
  // Content of the "remember password" text button
  internal var rememberPasswordButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.login_user_remember_password),
      style = RETheme.typography.link1
    )
  }

  // Preview content with empty state and no-op callbacks
  private var singleEntryLoginPreviewContent: @Composable () -> Unit = {
    val emailState = remember { mutableStateOf("") }
    val errorState = remember { mutableStateOf<String?>(null) }
    SingleEntryLoginComponent(
      emailState,
      errorState,
      modifier = Modifier.padding(16.dp),
      {},
      {},
      {}
    )
  }
}
