/*
 * Holds two stored composable lambdas that draw a DashedDivider. The themed one only wraps the
 * bare one in RETheme, so any change to the bare lambda also shows in the themed one.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

object ComposableSingletonsDashedDivider {
  internal val dashedDividerLambda: @Composable () -> Unit =
      @Composable {
    // The background comes before the padding in this chain, so the 16dp vertical padding sits
    // inside the colored area.
    DashedDivider(modifier = Modifier.background(color = RETheme.colors.colorBackground).fillMaxWidth().padding(vertical=16.dp))
  }

  internal val themedDashedDividerLambda: @Composable () -> Unit =
      @Composable {
    RETheme {
      dashedDividerLambda()
    }
  }
}
