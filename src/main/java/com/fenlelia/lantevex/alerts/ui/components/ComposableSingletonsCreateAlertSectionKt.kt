/*
 * Provides three fixed renderings of CreateAlertSection, one for each of the Error, Success and
 * Initial states. Each comes as a pair: an outer lambda calls RETheme with an inner lambda as its
 * content, and the inner one draws a padded Column with the theme's background color that holds
 * the section with an empty click handler.
 */
package com.fenlelia.lantevex.alerts.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$CreateAlertSectionKt` {
  /**
   * The inner lambda is declared below, but it is only read when this lambda runs, after the
   * object is initialized.
   */
  internal val `lambda$217306647`: @Composable () -> Unit = {
    RETheme(content = `lambda$_315970175`)
  }

  /**
   * Background comes before padding in the modifier chain, so the color also fills the 8dp
   * padding.
   */
  internal val `lambda$_315970175`: @Composable () -> Unit = {
    Column(modifier = Modifier.background(RETheme.colors.colorBackground).padding(8.dp)) {
      val state = mutableStateOf(CreateAlertState.Error)
      CreateAlertSection(state, onClick = {})
    }
  }

  internal val `lambda$_1738102212`: @Composable () -> Unit = {
    RETheme(content = `lambda$1178947366`)
  }

  internal val `lambda$1178947366`: @Composable () -> Unit = {
    Column(modifier = Modifier.background(RETheme.colors.colorBackground).padding(8.dp)) {
      // Same layout as the Error sample, with Success passed in.
      val state = mutableStateOf(CreateAlertState.Success)
      CreateAlertSection(state, onClick = {})
    }
  }

  internal val `lambda$598311387`: @Composable () -> Unit = {
    RETheme(content = `lambda$_779606331`)
  }

  internal val `lambda$_779606331`: @Composable () -> Unit = {
    Column(modifier = Modifier.background(RETheme.colors.colorBackground).padding(8.dp)) {
      // Same layout again, this time for the Initial state.
      val state = mutableStateOf(CreateAlertState.Initial)
      CreateAlertSection(state, onClick = {})
    }
  }
}
