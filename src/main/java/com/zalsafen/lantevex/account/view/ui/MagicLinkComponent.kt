/*
 * Draws the magic-link offer as a title, an explanation and a full-width outlined button,
 * separated by 32, 16 and 16 dp spacers, with all text taken from string resources.
 */
package com.zalsafen.lantevex.account.view.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.account.ui.R
import com.fenlelia.realestate.theme.RETheme

/**
 * Emits its children straight into the caller's layout with no container of its own, so the parent
 * decides their arrangement; the button click goes directly to onMagicLinkClick.
 */
@Composable()
fun MagicLinkComponent(onMagicLinkClick: () -> Unit) {
  Spacer(size = 32.dp)
  Text(
      text = stringResource(R.string.magic_link_info_title),
      style = RETheme.typography.subhead
    )
  Spacer(size = 16.dp)
  Text(
      text = stringResource(R.string.magic_link_info_text),
      style = RETheme.typography.body
    )
  Spacer(size = 16.dp)
  LantevexButtons.OutlinedLargeButton(
      modifier =
          Modifier.fillMaxWidth()
      ,
      onClick = onMagicLinkClick,
      text = stringResource(R.string.magic_link_button_text),
    )
}
