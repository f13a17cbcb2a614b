/*
 * Draws a themed information icon that opens a tooltip when tapped. The caller supplies both the
 * tooltip state and the coroutine scope, so the same state can be shared with whatever shows the
 * tooltip.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Information icon that shows the tooltip when clicked.
@OptIn(ExperimentalFoundationApi::class)
internal class TooltipInfoIcon(
  private val scope: CoroutineScope,
  private val tooltipState: BasicTooltipState
) {
   @Composable
   operator fun invoke() {
      Icon(
         painter = painterResource(R.drawable.ic_information_circle),
         contentDescription = null,
         modifier = Modifier
            .padding(end = 8.dp)
            .clickable {
               // show() is a suspending call, so it runs in a coroutine launched on the supplied
               // scope instead of directly inside the click handler.
               scope.launch { tooltipState.show() }
            },
         tint = RETheme.colors.colorOnSurface
      )
   }
}
