/*
 * Holds the conversations-list screen's composable lambdas as single shared instances that are
 * created once and reused. Paired title and body texts cover a deleted conversation, a successful
 * block and a generic error. The block pair uses the success-container colour, and the other pairs
 * keep default styling. Further lambdas supply a 32.dp list spacer and the close and more-options
 * icons. ErrorScreen and EmptyChannelsScreen are each rendered with fixed values inside RETheme.
 */
package com.fenlelia.lantevex.inbox.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R.string

@Suppress("RemoveRedundantQualifierName","AndroidUnresolvedRoot")
internal object `ComposableSingletons$ConversationsListScreenKt` {
  internal val `lambda$697180341`: @Composable() (RowScope.() -> Unit) = {
    Text(stringResource(R.string.conversation_deleted_title))
  }

  internal val `lambda$1142524204`: @Composable() (ColumnScope.() -> Unit) = {
    Text(stringResource(R.string.conversation_deleted_description))
  }

  internal val `lambda$2069601708`: @Composable() (RowScope.() -> Unit) = {
    Text(
      text =
      stringResource(R.string.blocked_profile),
      style = RETheme.typography.headline2.copy(color = RETheme.colors.colorOnSuccessContainer),
    )
  }

  internal val `lambda$548324451`: @Composable() (ColumnScope.() -> Unit) = {
    Text(
      text =
          stringResource(R.string.profile_blocked_success),
      style = RETheme.typography.small.copy(color = RETheme.colors.colorOnSuccessContainer),
    )
  }

  internal val `lambda$-165443091`: @Composable() (RowScope.() -> Unit) = {
    Text(stringResource(R.string.generic_error_title))
  }

  internal val `lambda$-1686720348`: @Composable() (ColumnScope.() -> Unit) = {
    Text(stringResource(R.string.generic_error_description))
  }

  /**
   * The LazyItemScope receiver makes this an item of a lazy list, where it adds 32.dp of empty
   * vertical space.
   */
  internal val `lambda$-959090983`: @Composable() (LazyItemScope.() -> Unit) = {
    Spacer(Modifier.height(32.dp))
  }

  /**
   * The close icon is tinted colorMain, while the more-options icon below uses colorPrimary.
   */
  internal val `lambda$850127896`: @Composable() (() -> Unit) = {
    Icon(
      painter = painterResource(R.drawable.ic_messaging_close),
      contentDescription = stringResource(R.string.close),
      tint = RETheme.colors.colorMain,
    )
  }

  internal val `lambda$1695315830`: @Composable() (() -> Unit) = {
    Icon(
      painter = painterResource(R.drawable.ic_more),
      contentDescription = stringResource(R.string.more_options),
      tint = RETheme.colors.colorPrimary,
    )
  }

  /**
   * This error title comes from the base UI string resources, not the inbox R used by the other
   * texts in this file.
   */
  internal val `lambda$-1612868058`: @Composable() (() -> Unit) = {
    ErrorScreen(errorMessage = stringResource(string.error_generic_title))
  }

  internal val `lambda$277772732`: @Composable() (() -> Unit) = {
    RETheme(
      body = `lambda$-1612868058`,
    )
  }

  /**
   * onClose gets a remembered no-op, so the empty screen is drawn without any close handling and
   * keeps the same callback across recompositions.
   */
  internal val `lambda$-654878037`: @Composable() (() -> Unit) = {
    EmptyChannelsScreen(onClose = remember { {} })
  }

  internal val `lambda$1235762753`: @Composable() (() -> Unit) = {
    RETheme(
      body = `lambda$-654878037`,
    )
  }
}
