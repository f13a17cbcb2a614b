/*
 * Draws the label of a show-results button as one line of text in the theme's primary colour and
 * link style, padded by 4 dp, and is called like a function with the caller's RowScope.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

internal class ShowResultsButtonLabel(
  private val showResultsButton: DemandCardComposeComponent.Button
) {
   @Composable
   operator fun invoke(rowScope: RowScope) {
      Text(
         text = showResultsButton.text,
         modifier = Modifier.padding(4.dp),
         color = RETheme.colors.colorPrimary,
         maxLines = 1,
         style = RETheme.typography.link2
      )
   }
}
