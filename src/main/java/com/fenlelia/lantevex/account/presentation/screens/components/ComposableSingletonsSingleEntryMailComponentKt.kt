package com.fenlelia.lantevex.account.presentation.screens.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

// Dismiss button content of the mail error banner
@JvmField
internal val dismissErrorButtonText: @Composable RowScope.() -> Unit = {
  Text(
      text =
          stringResource(id
              = R.string.banner_feedback_error_dismiss_button)
  )
}

// Icon that clears the mail input
@JvmField
internal val clearMailIcon: @Composable () -> Unit = {
  Icon(
      painter =
          painterResource(id = R.drawable.icon_cross),
      contentDescription =
          null,
      tint =
          RETheme.colors.colorOnSurface,
  )
}
