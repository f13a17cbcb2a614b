/*
 * Keeps the conversation screen's composable lambdas as single shared instances that are allocated
 * once and reused. Text-only lambdas supply error, blocked and unblocked messages, a see-button
 * label and a remove-conversation label, and one lambda draws a tinted more-options icon. AdCard
 * and MessageOptionItem are shown with fixed sample values, each in a content lambda that a second
 * lambda passes to RETheme as its body.
 */
package com.fenlelia.lantevex.inbox.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R.string

@Suppress("RemoveRedundantQualifierName","AndroidUnresolvedRoot")
internal object `ComposableSingletons$ConversationScreenKt` {
  /**
   * The string here is com.zalsafen.lantevex.baseui.R.string, not the inbox R, so the generic error
   * texts come from the shared base UI resources.
   */
  internal val `lambda$-1857453743`: @Composable() (RowScope.() -> Unit) = {
    Text(stringResource(string.error_generic_title))
  }

  internal val `lambda$1553653818`: @Composable() (ColumnScope.() -> Unit) = {
    Text(stringResource(string.error_generic_description))
  }

  /**
   * Unlike the two error texts, this message and the ones below read from the inbox module's own
   * R.
   */
  internal val `lambda$965251683`: @Composable() (ColumnScope.() -> Unit) = {
    Text(stringResource(R.string.blocked_profile_message))
  }

  internal val `lambda$1971932930`: @Composable() (ColumnScope.() -> Unit) = {
    Text(stringResource(R.string.unblocked_profile_message))
  }

  /**
   * The colour is passed as its own argument here instead of being copied into the style, so
   * body2Bold supplies only size and weight.
   */
  internal val `lambda$1478515283`: @Composable() (RowScope.() -> Unit) = {
    Text(
      text =
          stringResource(R.string.button_see),
      color = RETheme.colors.colorMain,
      style = RETheme.typography.body2Bold,
    )
  }

  /**
   * contentDescription gives the icon an accessibility label, and the tint replaces the painter's
   * own colours with colorPrimary.
   */
  internal val `lambda$1746395231`: @Composable() (() -> Unit) = {
    Icon(
      painter = painterResource(R.drawable.ic_more),
      contentDescription = stringResource(R.string.more_options),
      tint = RETheme.colors.colorPrimary,
    )
  }

  internal val `lambda$-2019043904`: @Composable() (() -> Unit) = {
    Text(stringResource(R.string.remove_conversation))
  }

  /**
   * Sample card with an empty message and a price string. The height modifier fixes the card at
   * 74.dp.
   */
  internal val `lambda$-1884081040`: @Composable() (() -> Unit) = {
    AdCard(
      title = "Àtica en venta en Sant Cugat del Vallès",
      message = "",
      price = "425.000 €",
      onAdEvent = remember { {} },
      modifier = Modifier.height(74.dp),
    )
  }

  internal val `lambda$-2102822010`: @Composable() (() -> Unit) = {
    RETheme(
      body = `lambda$-1884081040`,
    )
  }

  /**
   * The same card with an empty price as well, so the two samples show the card with a price and
   * without one.
   */
  internal val `lambda$856870036`: @Composable() (() -> Unit) = {
    AdCard(
      title = "Àtica en venta en Sant Cugat del Vallès",
      message = "",
      price = "",
      onAdEvent = remember { {} },
      modifier = Modifier.height(74.dp),
    )
  }

  internal val `lambda$-1547456470`: @Composable() (() -> Unit) = {
    RETheme(
      body = `lambda$856870036`,
    )
  }

  /**
   * Stacks two options in a column, aligned to the top and start. Only the delete option sets a
   * tint (colorAccent), so reply keeps MessageOptionItem's default tint.
   */
  internal val `lambda$565810180`: @Composable() (() -> Unit) = {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      MessageOptionItem(
        iconResId = R.drawable.ic_reply, optionName = "Reply",
        onEvent = remember { {} },
      )
      MessageOptionItem(
        iconResId = R.drawable.ic_bin, optionName = "Delete",
        tint = RETheme.colors.colorAccent,
        onEvent = remember { {} },
      )
    }
  }

  internal val `lambda$-953867474`: @Composable() (() -> Unit) = {
    RETheme(
      body = `lambda$565810180`,
    )
  }
}
