/*
 * Keeps the account-disabled banner's body as one shared composable: a single text line from the
 * presentation module's strings, in the theme's on-error-container colour and body style.
 */
package com.zalsafen.lantevex.account.view.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.account.presentation.R
import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletons_SingleEntryMailFragmentKt {
  // Content of the "account disabled" banner
  internal var accountDisabledBannerContent: @Composable ColumnScope.() -> Unit = {
    Text(
      text = stringResource(R.string.account_disabled_banner_message),
      color = RETheme.colors.colorOnErrorContainer,
      style = RETheme.typography.body
    )
  }
}
