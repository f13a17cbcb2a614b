/*
 * Holds fixed composable slots as shared instances: an empty row slot, a cross icon, and a column
 * slot with the generic error title.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zalsafen.lantevex.baseui.R

object `ComposableSingletons$PostAlertCreatedActivityKt` {
  /**
   * An empty RowScope slot that adds no row content.
   */
  internal val `lambda$1628629858`: @Composable RowScope.() -> Unit = {}

  /**
   * Uses a null content description, so accessibility services treat the icon as decorative.
   */
  internal val `lambda$_1827055461`: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.icon_cross_active_m),
      contentDescription = null
    )
  }

  /**
   * Text comes from the generic error title string resource.
   */
  internal val `lambda$1415326355`: @Composable ColumnScope.() -> Unit = {
    Text(text = stringResource(R.string.error_generic_title))
  }
}
