/*
 * Provides row-scoped composable content that shows the forgot-password text in the theme's link1
 * typography.
 */
package com.zalsafen.lantevex.contact.view.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.contact.ui.R

internal object ComposableSingletonsContactSuccessWithLoginScreen {
  /**
   * Held as a val in an object, so every caller reuses one lambda instance rather than building a
   * new one on each recomposition.
   */
  val lambda: @Composable RowScope.() -> Unit = { 
    Text(
      text = stringResource(R.string.login_after_contact_forgot_password),
      style = RETheme.typography.link1
    )
  }
}
