/*
 * Holds fixed composable lambdas for the create-alert button: the row content that places the plus
 * icon, a spacer and the label, and a sample that renders CreateAlertButton with an empty click
 * handler inside RETheme.
 */
package com.fenlelia.lantevex.alerts.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$CreateAlertButtonKt` {
  // Content of the elevated "create alert" button: plus icon followed by the label.
  internal val `lambda$67155155`: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // A null content description keeps the icon out of accessibility output, so the label next
      // to it carries the meaning.
      Image(painterResource(R.drawable.ic_create_alert_plus), contentDescription = null)
      Spacer(8.dp)
      Text(stringResource(R.string.demand_create_alert), style = RETheme.typography.link1)
    }
  }

  /**
   * The empty onClick means taps on this sample do nothing.
   */
  internal val `lambda$976978160`: @Composable () -> Unit = {
    CreateAlertButton(onClick = {})
  }

  internal val `lambda$1510254982`: @Composable () -> Unit = {
    RETheme(content = `lambda$976978160`)
  }
}
